/*
 * Click listener for the Okay button of the error dialog built in
 * NewsWebViewClient.onReceivedError; a failing dismiss, for example when errorDialog is null, is
 * only logged.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

/**
 * Closes the activity's errorDialog, reached through the client's activity reference.
 */
class WebViewDismissListener implements View.OnClickListener {

	final NewsWebViewClient webClient;
	
	WebViewDismissListener(NewsWebViewClient newsWebViewClient) {		
		this.webClient = newsWebViewClient;
	}

	@Override
	public void onClick(View v) {
		try{
			webClient.activity.errorDialog.dismiss();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
