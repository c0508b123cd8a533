/*
 * Reports an advert click in the background while the bookmark list shows its busy state.
 * onPreExecute swaps the sync icon for the progress bar, doInBackground passes the id array to
 * reportClick, which calls NewsApi.clickAdvert, and onPostExecute hands the reply to
 * handleRemoteResult, which swaps them back.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

/**
 * Sends the click on the advert whose id is params[0] while the progress bar is shown, then
 * restores the sync icon. The result is not read.
 */
public class BookmarkAdClickTask extends AsyncTask{

	String result = null;
	final BookmarkListActivity activity;
	
	public BookmarkAdClickTask(BookmarkListActivity bookmarkListActivity) {
		this.activity =bookmarkListActivity;
	}

	/**
	 * Any exception, including a missing params[0], is logged and the method returns result
	 * unchanged, which is still null when the call failed.
	 */
	protected String reportClick(String... params) {
		try{
			String advertId = params[0];
			NewsApi api = new NewsApi(activity.activity);
			result=api.clickAdvert(advertId);
		}catch(Exception ex){
			ErrorLogger.log(ex);
		}
		return result;
	}
		
	protected void handleRemoteResult(String result) {
		super.onPostExecute(result);
		try{
		  activity.progressBar.setVisibility(View.GONE);
		  activity.syncIcon.setVisibility(View.VISIBLE);
		}catch(Exception e){
			ErrorLogger.log(e);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs the array given to execute to be a String[] whose first element is the
		// advert id.
		return this.reportClick((String[])params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.handleRemoteResult((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		 try{
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.syncIcon.setVisibility(View.INVISIBLE);
			}catch(Exception e){
				ErrorLogger.log(e);
			}
			super.onPreExecute();
	}
}
