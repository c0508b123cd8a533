/*
 * Fetches adverts sized for the device's screen, then on the UI thread shows the first advert's
 * image or falls back to an AdManager banner. In the background it stores the first advert's link
 * and id on the activity for the ad click handler and downloads that advert's image. showAdList
 * shows the image only when the list is non-empty and the download produced a drawable.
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

public class WebViewAdLoadTask extends AsyncTask<Void, Void, LinkedList<Advert>> {

	String result=null;
	/**
	 * Set in the background and read on the UI thread. It stays null when the download fails or no
	 * advert arrives.
	 */
	Drawable image;
	final NewsWebViewActivity activity;

	public WebViewAdLoadTask(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	protected LinkedList<Advert> loadAdList(Void... params) {	
		LinkedList<Advert>advList=new LinkedList<Advert>();	
			
		try {			
			
			    // The screen info is kept on the activity as well as sent with the request.
			    activity.screenInfo = RateDialog.getScreenInfo(activity.activity);
				result = new NewsApi(activity.activity).getAdvert(activity.screenInfo);									
				// A null or blank reply, or the literal JSON string "Data not found." with its
				// quotes, leaves the list empty.
				if(result!=null && !result.trim().equals("") && !result.trim().equals("\"Data not found.\"")){
					JSONArray array = new JSONArray(result);							
					
					for(int i=0; i<array.length();++i){			
						  JSONObject obj= (JSONObject)array.get(i);						 
						  advList.add(new Advert(obj));						 
					 }
					// An empty JSON array makes get(0) throw. The outer catch logs it and returns
					// the empty list, so the banner is shown.
					activity.adUrl=advList.get(0).getUrl();
					activity.advertId=advList.get(0).getAdvertId();
					// The image load has its own try, so a failed download still returns the
					// parsed list. The image stays null, and the banner is used.
					try{
					image=RateDialog.loadDrawable(advList.get(0).getImage());
					}catch(Exception e){ErrorLogger.log(e);}
					
				}
			 			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
		return advList;
	}


	protected void showAdList(LinkedList<Advert> advList) {
		super.onPostExecute(advList);

		try{
					
			// Without an image (a failed download) the banner shows instead.
			if (advList != null && advList.size()>0 && image != null) {							
				activity.adFrame.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.GONE);
				activity.adImage.setVisibility(View.VISIBLE);
				activity.adImage.setImageDrawable(image);
				
			} 
			else{				
				activity.adLayout.setVisibility(View.VISIBLE);				
				activity.adImage.setVisibility(View.GONE);
				// The banner is loaded into the view with id lladview, together with the
				// activity's ad frame.
				AdManager.loadAd(activity.activity,(LinearLayout)activity.findViewById(R.id.lladview),activity.adFrame);
			}
		}catch(Exception e){
			ErrorLogger.log(e);
		}	
		

	}

	@Override
	protected LinkedList<Advert> doInBackground(Void... params) {
		return loadAdList(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Advert> result) {
		showAdList(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
