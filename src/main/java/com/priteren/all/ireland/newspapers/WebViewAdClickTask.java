/*
 * Reports a click on an advert from the web view screen. doInBackground passes the String array to
 * reportClick, which sends params[0] to NewsApi.clickAdvert. handleResult only calls the base
 * onPostExecute, so the reply changes nothing on screen.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class WebViewAdClickTask extends AsyncTask{

	String result = null;
	final NewsWebViewActivity activity;
	
	public WebViewAdClickTask(NewsWebViewActivity newsWebViewActivity) {
		this.activity = newsWebViewActivity;
	}

	protected String reportClick(String... params) {
		try{
			// A missing id or a failing call is logged, and result then stays null.
			String advertId = params[0];
			NewsApi api = new NewsApi(activity.activity);
			result = api.clickAdvert(advertId);
		}catch(Exception ex){
			ErrorLogger.log(ex);
		}
		return result;
	}
		
	protected void handleResult(String result) {
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return this.reportClick((String[])params);
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.handleResult((String)result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
