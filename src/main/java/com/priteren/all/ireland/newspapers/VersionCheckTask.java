/*
 * Asks the server whether an update exists for the installed version name. When the JSON answer's
 * is_available field is "1", it has the activity show its update dialog. Network and parsing
 * errors are logged and end the check with no dialog, and the task touches no progress bar.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import org.json.JSONObject;

public class VersionCheckTask extends AsyncTask<Void, Void, String> {
	final NewsListActivity activity;
	String result = null;
	String versionName;

	public VersionCheckTask(final NewsListActivity activity) {
		this.activity = activity;
	}

	protected String checkVersionInBackground(Void... params) {
		try {

			// Reads this app's own package info; flags 0 asks for no extra detail.
			versionName = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).versionName;
			NewsApi newsApi = new NewsApi(activity.activity);
			if (String.valueOf(versionName) != null) {
				result = newsApi.getAppVersion(String.valueOf(versionName));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return result;
	}

	protected void onVersionCheckResult(String result) {
		super.onPostExecute(result);
		try {
			// A null or blank response skips parsing entirely.
			if (result != null && !result.trim().equals("")) {
				JSONObject obj = new JSONObject(result);
				String isAvailable = null;
				// JSONObject.get throws when the key is missing, so a reply without is_available
				// is logged and shows nothing.
				if (obj.get("is_available") != null) {
					isAvailable = obj.getString("is_available");
				}
				// Only the exact string "1" shows the dialog; any other value, such as "0", does
				// nothing.
				if (isAvailable.equals("1")) {

					activity.showUpdateDialog();
				}
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(Void... params) {
		return checkVersionInBackground(params);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(String result) {
		onVersionCheckResult(result);

	}
}
