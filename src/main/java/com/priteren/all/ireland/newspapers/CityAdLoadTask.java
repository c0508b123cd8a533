/*
 * Fetches in-house adverts off the main thread and then picks which ad the activity shows.
 * doInBackground reads the screen info and asks NewsApi for adverts, parsing the JSON array into
 * Advert objects. It loads the first advert's image and copies its URL and id onto the activity.
 * onPostExecute shows that image in adImage when both the list and the image exist. Otherwise it
 * falls back to the AdManager banner in lladview.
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

public class CityAdLoadTask extends AsyncTask<Void, Void, LinkedList<Advert>> {
	/**
	 * Raw response from getAdvert; it stays null if the call throws first.
	 */
	String result;

	/**
	 * Image of the first advert. It stays null when loading fails, which makes showAdverts choose
	 * the banner branch.
	 */
	Drawable image;

	final CityListActivity activity;

	public CityAdLoadTask(CityListActivity activity) {
		result = null;
		this.activity = activity;
	}

	protected LinkedList<Advert> loadAdverts(Void... params) {
		LinkedList<Advert> adverts = new LinkedList<Advert>();
		try {
			// The screen info is stored on the activity and also passed to getAdvert on the next
			// lines.
			this.activity.screenInfo = RateDialog.getScreenInfo(this.activity.activity);
			final NewsApi api = new NewsApi(this.activity.activity);
			result = api.getAdvert(this.activity.screenInfo);
			// An empty body or the quoted "Data not found." reply skips parsing, so an empty list
			// is returned.
			if (!result.trim().equals("") && result != null
					&& !result.trim().equals("\"Data not found.\"")) {
				final JSONArray array = new JSONArray(result);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = (JSONObject) array.get(i);
					adverts.add(new Advert(object));
				}
				// Only the first advert is used. An empty JSON array makes get(0) throw; that is
				// logged, and the empty list sends showAdverts to the banner.
				this.image = RateDialog.loadDrawable(adverts.get(0).getImage());
				this.activity.adUrl = adverts.get(0).getUrl();
				this.activity.advertId = adverts.get(0).getAdvertId();
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return adverts;
	}

	protected void showAdverts(LinkedList<Advert> result) {
		super.onPostExecute(result);
		try {
			// An exception thrown after items were added still returns them; without an image the
			// banner shows instead.
			if (result != null && result.size() > 0 && this.image != null) {
				this.activity.adFrame.setVisibility(View.VISIBLE);
				this.activity.adLayout.setVisibility(View.GONE);
				this.activity.adImage.setVisibility(View.VISIBLE);
				this.activity.adImage.setImageDrawable(this.image);
			} else {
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
	protected LinkedList<Advert> doInBackground(Void... params) {
		return loadAdverts(params);
	}

	@Override
	protected void onPostExecute(LinkedList<Advert> result) {
		showAdverts(result);
	}
}
