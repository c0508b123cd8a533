/*
 * Asks the server off the main thread whether in-house adverts are active, then chooses the ad
 * path on the main thread. A JSON "status" of "1" starts CityAdLoadTask when a connection exists.
 * Any other status, or a null or blank response, shows the ad container and loads the AdManager
 * banner. A malformed response is only logged, so no ad is requested.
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

public class StatusFetchTask extends AsyncTask<Void, Void, String> {
	/**
	 * This stays null if getAdvertStatus throws, which sends showStatus to the banner branch.
	 */
	String result = null;
	final CityListActivity activity;

	public StatusFetchTask(CityListActivity activity) {
		this.activity = activity;
	}

	protected String loadStatus(Void... v) {
		try {
			NewsApi api = new NewsApi(this.activity.activity);
			this.result = api.getAdvertStatus();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return this.result;
	}

	protected void showStatus(String result) {
		super.onPostExecute(result);
		try {
			if (result != null && !result.trim().equals("")) {
				JSONObject jsonObj = new JSONObject(result);
				// The status is stored on the activity. If the key is missing, getString throws;
				// that is logged and neither ad path runs.
				this.activity.status = jsonObj.getString("status");
				if (this.activity.status.equals("1")) {
					// With status "1" and no connection, nothing is loaded and the ad views keep
					// their current visibility.
					if (RateDialog.checkConnection(this.activity.activity)) {
						new CityAdLoadTask(this.activity).execute(new Void[0]);
					}
				} else {
					// This shows the ad container and hides the in-house image.
					this.activity.adLayout.setVisibility(View.VISIBLE);
					this.activity.adImage.setVisibility(View.GONE);
					AdManager.loadAd(this.activity.activity,
							(LinearLayout) this.activity.findViewById(R.id.lladview),
							this.activity.adFrame);
				}
			} else {
				// A null or blank response falls back to the same banner path as a status other
				// than "1".
				this.activity.adLayout.setVisibility(View.VISIBLE);
				this.activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(this.activity.activity,
						(LinearLayout) this.activity.findViewById(R.id.lladview),
						this.activity.adFrame);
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
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return loadStatus(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showStatus(result);
	}
}
