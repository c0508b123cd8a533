/*
 * Sends a tracking request for the article id in activity.newsIdText through NewsApi.getTrackUrl
 * on a background thread. The reply is discarded, runRequest always returns null, and no UI step
 * follows, as onPostExecute is not overridden.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class PostRequestTask extends AsyncTask{

	final NewsWebViewActivity activity;
	
	public PostRequestTask(NewsWebViewActivity newsWebViewActivity) {
		super();
		this.activity = newsWebViewActivity;
	}

	protected String runRequest(Void... params) {
		try{
			NewsApi api = new NewsApi(activity.activity);
			api.getTrackUrl(activity.newsIdText);
        } catch (Exception e) {
        	ErrorLogger.log(e);
        }
		return null;
	}
		
	@Override
	protected Object doInBackground(Object... params) {
		return this.runRequest((Void[])params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
