/*
 * Asks the server whether house adverts are on and chooses which ad to show. fetchStatus runs on a
 * worker thread and returns the raw reply, or null after an error. handleStatus runs on the UI
 * thread and reads the "status" field; for "1" with a connection it starts AdLoadTask, which shows
 * the house advert or its own banner fallback. An empty reply or any other status loads the
 * AdManager banner straight away.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.json.JSONObject;

public class AdStatusTask extends AsyncTask<Void, Integer, String> {

	final NewsListAddedByUserActivity activity;

	public AdStatusTask(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	String result = null;

	protected String fetchStatus(Void... params) {
		try {
			NewsApi newsApi = new NewsApi(
					NewsListAddedByUserActivity.activity);
			result = newsApi.getAdvertStatus();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return result;
	}

	protected void handleStatus(String result) {

		super.onPostExecute(result);

		try {

			if (result == null || result.trim().equals("")) {
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(NewsListAddedByUserActivity.activity,
						(LinearLayout) activity.findViewById(R.id.lladview),
						activity.adFrame);
			} else {

				// A reply that is not a JSON object, or that lacks "status", throws here; the
				// catch logs it and no ad is set up.
				JSONObject item = new JSONObject(result);

				// The status is kept on the activity.
				activity.status = item.getString("status");

				// With status "1" but no connection, neither ad is set up.
				if(activity.status.equals("1")){
					if(RateDialog.checkConnection(NewsListAddedByUserActivity.activity)){
						new AdLoadTask(activity)
								.execute();
					}
				}
				else{
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.adLayout.setVisibility(View.VISIBLE);
					activity.adImage.setVisibility(View.GONE);
					AdManager.loadAd(
							NewsListAddedByUserActivity.activity,
							(LinearLayout) activity
									.findViewById(R.id.lladview),
							activity.adFrame);
				}

			}

		} catch (Exception e) {

			ErrorLogger.log(e);

		}

	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchStatus();
	}

	@Override
	protected void onCancelled() {

		super.onCancelled();

	}

	@Override
	protected void onPostExecute(String result) {

		handleStatus(result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

}
