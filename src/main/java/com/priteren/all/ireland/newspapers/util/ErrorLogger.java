package com.priteren.all.ireland.newspapers.util;

import android.util.Log;

/**
 * Records errors the app catches and carries on from. It writes to the Android log and never
 * throws, as it is called from inside catch blocks.
 */
public class ErrorLogger {
	private static final String TAG = "IrishNewspapers";

	public static void log(Exception e) {
		try {
			// String.valueOf turns a null argument into "null" instead of throwing. The Throwable
			// catch keeps a failing Log call from escaping the caller's catch block.
			Log.e(TAG, String.valueOf(e), e);
		} catch (Throwable ignored) {
		}
	}

	public static void log(String message) {
		try {
			Log.e(TAG, String.valueOf(message));
		} catch (Throwable ignored) {
		}
	}

	/**
	 * logError and logException are aliases; both go to log(Exception).
	 */
	public static void logError(Exception e) {
		log(e);
	}

	public static void logException(Exception e) {
		log(e);
	}
}
