package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.json.JSONObject;

/**
 * @purpose this class is used to get the current status of the advertisement
 */
public class StatusLoadTask extends AsyncTask<Void, Void, String> {
	final CitywiseNewsListActivity activity;
	/**
	 * Stays null if the call throws, and that null is passed to handleStatus.
	 */
	String response = null;

	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity activity
	 */
	public StatusLoadTask(CitywiseNewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * this method is used to call getAdvertStatus of the api to get the
	 * response from the server regarding of status of advertisements
	 */
	protected String fetchStatus(Void... params) {
		try {
			NewsApi api = new NewsApi(activity.context);
			response = api.getAdvertStatus();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		return response;

	}

	/**
	 * called by the system to show the response from the asynctask on the UI
	 */
	protected void handleStatus(String response) {
		super.onPostExecute(response);
		try {
			// A null, empty or blank response is handled the same as status not "1": the fallback
			// ad is loaded instead of the server advert.
			if (response == null || response.trim().equals("")) {
				activity.adUnavailableView.setVisibility(View.VISIBLE);
				activity.adImageView.setVisibility(View.GONE);
				AdManager.loadAd(activity.context, (LinearLayout) activity.findViewById(R.id.lladview),
						activity.adFrame);
			} else {
				JSONObject jo = new JSONObject(response);

				activity.status = jo.getString("status");

				// With status "1", the advert list is loaded only when online;
				// otherwise no view is changed.
				if (activity.status.equals("1")) {
					if (RateDialog.checkConnection(activity.context)) {
						// The advert list task is started from the UI thread, which
						// AsyncTask.execute requires.
						new CitywiseAdLoadTask(activity).execute();
					}

				} else {
					activity.adUnavailableView.setVisibility(View.VISIBLE);
					activity.adImageView.setVisibility(View.GONE);
					AdManager.loadAd(activity.context, (LinearLayout) activity.findViewById(R.id.lladview),
							activity.adFrame);
				}
			}

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchStatus(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String response) {
		handleStatus(response);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
