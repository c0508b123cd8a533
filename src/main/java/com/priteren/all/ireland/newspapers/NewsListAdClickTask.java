/*
 * Reports an advert click to the server off the UI thread and shows the shared progress bar while
 * the call runs. Afterwards the bar is hidden whatever the response, including null, and no other
 * UI changes.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class NewsListAdClickTask extends AsyncTask<String, Void, String> {
	final NewsListActivity activity;
	String result = null;

	public NewsListAdClickTask(final NewsListActivity activity) {
		this.activity = activity;
	}

	protected String reportClickInBackground(String... params) {
		try {
			// Only params[0] is sent. A failed call is logged and leaves result null.
			result = new NewsApi(activity.activity).clickAdvert(params[0]);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return result;
	}

	protected void onReportClickResult(String result) {
		super.onPostExecute(result);
		try {
			NewsListActivity.progressBar.setVisibility(View.GONE);
		} catch (Exception el) {
			ErrorLogger.log(el);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected String doInBackground(String... params) {
		return reportClickInBackground(params);

	}

	@Override
	protected void onPreExecute() {
		try {
			NewsListActivity.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(String result) {
		onReportClickResult(result);

	}
}
