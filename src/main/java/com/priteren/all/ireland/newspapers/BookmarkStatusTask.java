/*
 * Decides which advert the bookmark list shows. doInBackground fetches the status string from
 * NewsApi. onPostExecute passes it to handleStatus, which stores the parsed status on the
 * activity. It then either starts BookmarkAdLoadTask or makes the bottom bar visible and loads the
 * AdManager ad.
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

/**
 * Fetches the advert status. A status of "1" loads a custom advert through BookmarkAdLoadTask;
 * any other status, or an empty or null response, falls back to AdManager.
 */
public class BookmarkStatusTask extends AsyncTask {

	String response = null;
	final BookmarkListActivity activity;
	
	public BookmarkStatusTask(BookmarkListActivity bookmarkListActivity) {
		this.activity = bookmarkListActivity;
	}

	/**
	 * response is set only on a successful call; after a logged exception null goes to
	 * handleStatus, which takes the fallback.
	 */
	protected String fetchStatus(Void... params) {
		try{
			NewsApi api = new NewsApi(activity.activity);
			response = api.getAdvertStatus();
		}catch(Exception ex){
			ErrorLogger.log(ex);
		}
		return response;
	}
		
	protected void handleStatus(String result) {
		super.onPostExecute(result);
		try {
			if(result != null && !result.trim().equals("")){
				JSONObject jsonObject = new JSONObject(result);
				// A reply that is not a JSON object, or has no "status" key, makes org.json throw;
				// the exception is logged and no advert is loaded.
				activity.status = jsonObject.getString("status");
				// With status "1" but no connection, the method returns without showing either
				// advert.
				if(activity.status.equals("1")){
					if(RateDialog.checkConnection(activity.activity)){
						// The argument is an empty Void array, which the Void[] cast in
						// BookmarkAdLoadTask.doInBackground needs.
						new BookmarkAdLoadTask(activity).execute(new Void[0]);
					}
					return ;
				}
				activity.bottomLayout.setVisibility(View.VISIBLE);
				activity.adLayout.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(activity.activity, (LinearLayout)activity.findViewById(R.id.lladview), activity.adFrame);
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
		return this.fetchStatus((Void[])params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.handleStatus((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
