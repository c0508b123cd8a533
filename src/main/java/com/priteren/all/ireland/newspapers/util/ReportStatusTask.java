package com.priteren.all.ireland.newspapers.util;

import android.os.AsyncTask;

import com.priteren.all.ireland.newspapers.api.NewsApi;

/**
 * Task to report status 'ok or open URL' when user clicked on one of the buttons of the pushed message dialog
 */
public class ReportStatusTask extends AsyncTask<android.support.v4.util.ArrayMap<String, String>, Void, Void> {
	
	/**
	 * Replaced by the argument in doInBackground; this map is only a placeholder.
	 */
	android.support.v4.util.ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<String, String>(3);
	
	/**
	 * Clears the failure flag when the task is built, not when the send succeeds.
	 */
	public ReportStatusTask() {
		RateDialog.pendingSendFailed = false;
	}
	
	/**
	 * Reports 'ok' or 'open URL' (the status is taken from the passed parameters)
	 */
	protected Void doInBackground(
			android.support.v4.util.ArrayMap<String, String>... params) {
		try {
			
			String msg_id, status;
			
			this.params = params[0];
			msg_id = this.params.get("msg_id");
			// The status comes from the map, "ok" or "open url", set by the clicked button.
			status = this.params.get("status");
			NewsApi newsApi = new NewsApi(RateDialog.appContext); //api object created
			newsApi.sendGcmTrack(msg_id, status);
						
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return null;
	}
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {
			// The status is reset even when the send threw, since errors are only logged.
			RateDialog.status = null;
			params = null;
		} catch(Exception e) {
			ErrorLogger.log(e);
		}
		
		
	}
}
