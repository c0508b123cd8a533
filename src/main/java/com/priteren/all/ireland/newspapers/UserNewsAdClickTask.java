/*
 * Reports an advert click to the server in the background, passing the advert id as the task's
 * first parameter. The server's reply is fetched but not acted on. While the request runs, the
 * activity's static loading bar replaces its sync button, and the two are swapped back afterwards.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class UserNewsAdClickTask extends AsyncTask<String, String, String> {
		
		/**
		 * Stays null when the request throws.
		 */
		String result=null;
		final NewsListAddedByUserActivity activity;
		
		public UserNewsAdClickTask(NewsListAddedByUserActivity act) {

			this.activity = act;
		}
		
		protected String fetch(String... params) {
			try {
				// A call with no parameters throws ArrayIndexOutOfBoundsException here. It is
				// caught and logged, and the result stays null.
				result=new NewsApi(NewsListAddedByUserActivity.activity).clickAdvert(params[0]);
			} catch (Exception e) {
			   ErrorLogger.log(e);
			}
			return result;
		}
				
		protected void showResult(String result) {

			super.onPostExecute(result);

			try {
				 // The swap back happens whatever the result, including null.
				 NewsListAddedByUserActivity.loadingBar.setVisibility(View.GONE);
			     NewsListAddedByUserActivity.syncButton.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetch(arg0);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		@Override
		protected void onPreExecute() {
		    try {
		    	NewsListAddedByUserActivity.loadingBar.setVisibility(View.VISIBLE); 
			    NewsListAddedByUserActivity.syncButton.setVisibility(View.INVISIBLE);
				
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			super.onPreExecute();
		}
		
		

	}
