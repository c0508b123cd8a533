// Stand-in for Google Play services' ad logger (not served anywhere this project builds from):
// writes to the Android log.
package com.google.android.gms.internal;

import android.util.Log;

public class AdLogger {
  private static final String TAG = "Ads";

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void error(String message, Throwable error) {
    Log.e(TAG, message, error);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }
}
