/*
 * Handles the Okay button: it sets status "ok" in the shared params and sends them through
 * ReportStatusTask when a connection exists. Otherwise it sets pendingSendFailed. The dialog is
 * closed in every case, even after a logged error.
 */
package com.priteren.all.ireland.newspapers.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Listener for Ok button click
 *
 */
class OkListener implements View.OnClickListener {
    private final Dialog dialog;;
    private final Activity activity;

    OkListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses dialog, submits status 'ok'
     */
    public void onClick(View v) {
        	
        	try {
        		RateDialog.params.put("status", "ok");
				// When offline, checkConnection also opens the connection screen and finishes this
				// activity.
				if(RateDialog.checkConnection(activity)) {
					new ReportStatusTask().execute(RateDialog.params);
				} else {
					RateDialog.pendingSendFailed = true;
				}
			} catch (Exception e) {
	    		ErrorLogger.log(e);
	    	}
        	dialog.dismiss();
        }
}
