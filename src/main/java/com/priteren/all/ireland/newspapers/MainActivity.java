package com.priteren.all.ireland.newspapers;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.priteren.all.ireland.newspapers.api.NewsApi;

/**
 * The launcher: shows the splash while SplashTask registers the device, then hands over to the
 * news list.
 */
public class MainActivity extends BaseNewsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashTask(this).execute();
	}

	/**
	 * Registers the device with the news server once. SplashTask calls it off the UI thread; the
	 * preferences remember a registration the server answered, so later starts skip it.
	 */
	void registerDeviceIfNeeded() throws Exception {
		SharedPreferences prefs = getSharedPreferences("ausnewsprefs", MODE_PRIVATE);
		if (!prefs.getBoolean("REGISTERED", false)) {
			// Cleared first so that a response left by an earlier call cannot mark this
			// registration as answered.
			NewsApi.lastResponse = null;
			NewsApi.registerDevice(Settings.System.getString(getContentResolver(), "android_id"), "", "", "Android",
					Build.MODEL, getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			if (NewsApi.lastResponse != null) {
				// commit() writes synchronously, which is acceptable off the UI thread. When there
				// is no response, REGISTERED stays false and the next start tries again.
				prefs.edit().putBoolean("REGISTERED", true).commit();
			}
		}
	}
}
