/*
 * Sends the "opened" tracking call for a pushed message in the background. Creating the task
 * clears RateDialog.pendingSend. The worker reads the message id from the map passed to execute
 * and calls NewsApi with RateDialog.appContext. When it finishes, the shared status and its own
 * params reference are cleared.
 */
package com.priteren.all.ireland.newspapers.util;

import android.os.AsyncTask;

import com.priteren.all.ireland.newspapers.api.NewsApi;

/**
 * Task to report status 'opened' when GCM message is opened
 */
public class ReportOpenedTask extends AsyncTask<android.support.v4.util.ArrayMap<String, String>, Void, Void> {
	
	android.support.v4.util.ArrayMap<String, String> params = new android.support.v4.util.ArrayMap<String, String>(3);
	
	public ReportOpenedTask() {
		RateDialog.pendingSend = false;
	}

	/**
	 * Reports openeded status to server
	 */
	protected Void doInBackground(
			android.support.v4.util.ArrayMap<String, String>... params) {
		try {
			String msg_id;
			// Only the first map is used; executing with no map throws here, and the exception is
			// caught and logged.
			this.params = params[0];

			msg_id = this.params.get("msg_id");
			NewsApi newsApi = new NewsApi(RateDialog.appContext); //api object created
			newsApi.sendGcmTrack(msg_id,"opened");
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return null;
	}
	protected void onPostExecute(Void status) {
		super.onPostExecute(status);
		try {
			RateDialog.status = null;
			params = null;
		} catch(Exception e) {
			ErrorLogger.log(e);
		}
		
		
	}
}
