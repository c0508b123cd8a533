package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

/**
 * @purpose this class is used to submit the advert click to the server
 */
public class CitywiseAdClickTask extends AsyncTask<String, Void, String> {
	final CitywiseNewsListActivity activity;
	/**
	 * Stays null unless clickAdvert returns a value.
	 */
	String response = null;

	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity activity
	 */
	public CitywiseAdClickTask(CitywiseNewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * this method is used to call clickAdvert of the api with the given advert
	 * id and get its response
	 */
	protected String reportClick(String... params) {
		try {
			// params[0] must hold the advert id; a missing argument throws, is logged, and leaves
			// response null.
			String id = params[0];
			// A new NewsApi is built for every click, from the activity's context.
			NewsApi api = new NewsApi(activity.context);
			response = api.clickAdvert(id);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		return response;

	}

	/**
	 * called by the system to handle the result of submit response from the api
	 */
	protected void handleSubmitResult(String response) {
		// The response is ignored; the only effect of the result is hiding the loader.
		super.onPostExecute(response);
		try {
			// progressBar is a static field shared with the activity's other tasks, so this also
			// hides a loader that another task started.
			CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return reportClick(params);
	}

	/**
	 * A cancelled task skips onPostExecute, so the loader is not hidden on cancel.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}


	@Override
	protected void onPostExecute(String result) {
		handleSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			// No timeout watcher is started here, unlike the other tasks, so the loader stays
			// visible until onPostExecute runs.
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		super.onPreExecute();
	}

}
