/*
 * Fetches the house advert list for the current screen on a worker thread and shows the first
 * advert's image, falling back to the AdManager banner. loadAd parses the JSON array into Advert
 * objects, downloads the first image and stores that advert's link and id on the activity, where
 * AdClickListener reads them on a tap. showAd then runs on the UI thread and chooses between the
 * image and the banner. An empty reply, the quoted "Data not found." reply, or any parse or
 * download error leaves no image, so the banner is used.
 */
package com.priteren.all.ireland.newspapers;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.model.Advert;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoadTask extends AsyncTask<Void, Integer, LinkedList<Advert>> {

	final NewsListAddedByUserActivity activity;

	public AdLoadTask(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	String response = null;
	Drawable image;

	protected LinkedList<Advert> loadAd(Void... params) {

		LinkedList<Advert> adverts = new LinkedList<Advert>();

		try {

			// screenInfo is kept on the activity as well as sent with the advert request.
			activity.screenInfo = RateDialog
					.getScreenInfo(NewsListAddedByUserActivity.activity);

			NewsApi newsApi = new NewsApi(NewsListAddedByUserActivity.activity);
			response = newsApi.getAdvert(activity.screenInfo);

			if (response != null && !response.trim().equals("")
					&& !response.trim().equals("\"Data not found.\"")) {

				JSONArray itemsList = new JSONArray(response);
				for (int i = 0; i < itemsList.length(); i++) {
					JSONObject item = (JSONObject) itemsList.get(i);
					adverts.add(new Advert(item));
				}

				// Only the first advert is used; an empty array makes get(0) throw, which the
				// catch logs, leaving image null.
				image = RateDialog.loadDrawable(adverts.get(0).getImage());

				activity.adUrl = adverts.get(0).getUrl();
				activity.advertId = adverts.get(0).getAdvertId();

			}
		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

		return adverts;
	}

	protected void showAd(LinkedList<Advert> result) {

		super.onPostExecute(result);

		try {

			// Without an image (a failed download or parse) the banner shows instead.
			if (result != null && result.size() > 0 && image != null) {
				// The house image and the banner layout exclude each other: one is made visible
				// and the other hidden.
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.adFrame.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.GONE);
				activity.adImage.setVisibility(View.VISIBLE);
				activity.adImage.setImageDrawable(image);
			} else {
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(
						NewsListAddedByUserActivity.activity,
						(LinearLayout) activity
								.findViewById(R.id.lladview),
						activity.adFrame);
			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}
	}

	@Override
	protected LinkedList<Advert> doInBackground(Void... params) {
		return loadAd();
	}

	@Override
	protected void onCancelled() {

		super.onCancelled();

	}

	@Override
	protected void onPostExecute(LinkedList<Advert> result) {

		showAd(result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

}
