package com.priteren.all.ireland.newspapers.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Listener for rate now option
 *
 */
class RateListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;

    RateListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Dismisses rate dialog and saves user choice to preferences
     * Starts activity with intent for rating in Google Play
     */
    public void onClick(View v) {
        	
        	// Saved before leaving the app, so the dismiss handler also sees rated as true.
        	RateDialog.saveRated(context,true);
        	Intent intent = new Intent(Intent.ACTION_VIEW);
        	// Opens the store listing with the review flag, through the market scheme.
        	intent.setData(Uri.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
        	try {
        		context.startActivity(intent);
        	} catch (Exception e) {
        		// A device with no app for the market link still gets the dialog closed.
        		ErrorLogger.log(e);
        	}
        	
			dialog.dismiss();
        }
}
