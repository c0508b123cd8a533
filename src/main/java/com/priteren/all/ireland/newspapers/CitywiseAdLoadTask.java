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

/**
 * @purpose this class is used to load the advert list from the server
 */
public class CitywiseAdLoadTask extends AsyncTask<Void, Void, LinkedList<Advert>> {
	final CitywiseNewsListActivity activity;
	/**
	 * Filled in the background and read only within fetchList.
	 */
	String response = null;
	/**
	 * Set in the background and read in showList; it stays null when no advert was parsed or the
	 * image failed to load.
	 */
	Drawable advertImage;

	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity
	 */
	public CitywiseAdLoadTask(CitywiseNewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * this method is used to call and get the advert list from the server using
	 * API and insert the objects of Advertisement class into LinkedList
	 */
	protected LinkedList<Advert> fetchList(Void... params) {
		// Created before the try, so the caller always gets a non-null list, possibly empty or
		// holding only the entries parsed before an error.
		LinkedList<Advert> advertList = new LinkedList<Advert>();
		try {
			// The screen size from getScreenInfo is stored on the activity and is also the argument
			// for the advert request.
			activity.screenInfo = RateDialog.getScreenInfo(activity.context);
			NewsApi api = new NewsApi(activity.context);
			response = api.getAdvert(activity.screenInfo);

			// response.trim() runs before the null test, so a null response throws here and falls
			// to the catch, which returns an empty list.
			if (response.trim().equals("") || response == null || response.trim().equals("\"Data not found.\"")) {

			} else {

				// Any other non-empty response must be a JSON array; otherwise this throws and an
				// empty list is returned.
				JSONArray newsItemList = new JSONArray(response);
				// Each element must be a JSON object; a non-object element throws and returns the
				// entries added so far, with no image loaded.
				for (int i = 0; i < newsItemList.length(); i++) {

					JSONObject jo = (JSONObject) newsItemList.get(i);
					advertList.add(new Advert(jo));
				}

				// Only the first advert is used for the image, link and id; later entries are
				// parsed but not shown.
				advertImage = RateDialog.loadDrawable(advertList.get(0).getImage());
				// If loadDrawable threw, adUrl and advertId keep their earlier values while a
				// non-empty list is still returned.
				activity.adUrl = advertList.get(0).getUrl();
				activity.advertId = advertList.get(0).getAdvertId();
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);

		}

		return advertList;

	}

	/**
	 * if list items exist then shows the advert image else shows ad unavailable
	 * text and loads an ad
	 */
	protected void showList(LinkedList<Advert> result) {
		super.onPostExecute(result);
		try {
			// Without an image (a failed download or parse) the banner shows instead.
			if (result != null && result.size() > 0 && advertImage != null) {
				// adFrame is made visible only on this path; onResume hides it again.
				activity.adFrame.setVisibility(View.VISIBLE);
				activity.adUnavailableView.setVisibility(View.GONE);
				activity.adImageView.setVisibility(View.VISIBLE);
				activity.adImageView.setImageDrawable(advertImage);
			} else {
				// The empty-list path matches the fallback in StatusLoadTask: show the unavailable
				// text and load an ad into the lladview layout.
				activity.adUnavailableView.setVisibility(View.VISIBLE);
				activity.adImageView.setVisibility(View.GONE);
				// adFrame is not made visible here; it is passed to AdManager together with the
				// fallback layout.
				AdManager.loadAd(activity.context, (LinearLayout) activity.findViewById(R.id.lladview),
						activity.adFrame);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * Runs off the UI thread, so fetchList only sets fields and all view changes wait for
	 * showList.
	 */
	@Override
	protected LinkedList<Advert> doInBackground(Void... params) {
		return fetchList(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Advert> advertList) {
		showList(advertList);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
