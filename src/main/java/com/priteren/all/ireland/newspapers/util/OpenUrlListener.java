/*
 * Handles the View button: it opens RateDialog.url in NewsWebViewActivity, reports status "open
 * url" and closes the dialog. With a null or blank url nothing is opened or reported, but the
 * dialog still closes.
 */
package com.priteren.all.ireland.newspapers.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.NewsWebViewActivity;

/**
 * Listener for View button click
 *
 */
class OpenUrlListener implements View.OnClickListener {
    private final Dialog dialog;;
    private final Activity activity;

    OpenUrlListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses dialog, submits status 'open url', opens other URL
     */
    public void onClick(View v) {
    	try {
			if(RateDialog.url != null && !RateDialog.url.trim().equals("")){
				if(!RateDialog.url.contains("http://") && !RateDialog.url.contains("https://")) {
					RateDialog.url = "http://"+RateDialog.url;
				
				}
				Intent intent = new Intent(activity, NewsWebViewActivity.class);
				intent.putExtra("news_url", RateDialog.url);
				intent.putExtra("Follow us", "Gcm url link");
				activity.startActivity(intent);
				//report status to server
				RateDialog.params.put("status", "open url");
				if(RateDialog.checkConnection(activity)) {
					RateDialog.pendingSendFailed = false;
					new ReportStatusTask().execute(RateDialog.params);
				} else {
					RateDialog.pendingSendFailed = true;
				}
			}
		        	
			// An exception thrown earlier in this block skips this call, so the dialog stays open.
			dialog.dismiss();
    	} catch (Exception e) {
    		ErrorLogger.log(e);
    	}
    
    	
    }
}
