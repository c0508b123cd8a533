/*
 * Loads a custom advert for the bookmark list and chooses between it and the AdManager fallback.
 * On the worker thread loadAdverts reads the screen info, asks NewsApi for adverts, parses the
 * JSON array and keeps the first advert's drawable in the image field and its url and id on the
 * activity. On the UI thread showAdverts shows that drawable when the list is non-empty; otherwise
 * it loads the AdManager ad into lladview. The image field carries the picture from the worker
 * thread to the UI thread.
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

public class BookmarkAdLoadTask extends AsyncTask{

	String response = null;
	Drawable image;
	final BookmarkListActivity activity;
	
	public BookmarkAdLoadTask(BookmarkListActivity bookmarkListActivity) {
		this.activity = bookmarkListActivity;
	}

	protected LinkedList<Advert> loadAdverts(Void... params) {
		LinkedList<Advert> result = new LinkedList<Advert>();
		try{
			activity.screenInfo = RateDialog.getScreenInfo(activity.activity);
			NewsApi api = new NewsApi(activity.activity);
			response = api.getAdvert(activity.screenInfo);
			// Only a non-blank reply other than the quoted literal "Data not found." is parsed;
			// for those two the list stays empty and showAdverts takes the fallback.
			if(!response.trim().equals("") && response != null && !response.trim().equals("\"Data not found.\"")){
				 JSONArray array = new JSONArray(response); 				   
				 for(int i=0; i<array.length();i++){ 
		         	 JSONObject obj = (JSONObject)array.get(i); 
					 result.add(new Advert(obj));  
				 }
				 // Only the first advert is shown. An empty JSON array makes result.get(0) throw;
				 // the exception is logged and, as result is still empty, showAdverts falls back
				 // to AdManager.
				 image = RateDialog.loadDrawable(result.get(0).getImage());
				 // The advert's url is stored in adUrl and its id in advertId.
				 activity.adUrl = result.get(0).getUrl();
				 activity.advertId = result.get(0).getAdvertId();
			}
		}catch(Exception ex){
			ErrorLogger.log(ex);
		}
		return result;
	}
	
	protected void showAdverts(LinkedList<Advert> advert) {
		super.onPostExecute(advert);
		try {
			if(advert != null && advert.size() > 0){
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.adFrame.setVisibility(View.VISIBLE);
					activity.adLayout.setVisibility(View.GONE);
					activity.adImage.setVisibility(View.VISIBLE);
					activity.adImage.setImageDrawable(image);
			}else{
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(activity.activity, (LinearLayout)activity.findViewById(R.id.lladview), activity.adFrame);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// BookmarkStatusTask passes new Void[0], so this cast holds.
		return this.loadAdverts((Void[])params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.showAdverts((LinkedList<Advert>) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
