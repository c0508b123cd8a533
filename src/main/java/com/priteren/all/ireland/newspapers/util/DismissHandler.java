/*
 * When the rate prompt is dismissed, reads the stored rated flag. If the app is not rated, the
 * count is reset to 1, so checkRatePrompt starts counting again from there; otherwise the flag is
 * written true again. Errors are logged.
 */
package com.priteren.all.ireland.newspapers.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Handles dismissal of dialog
 *
 */
class DismissHandler implements DialogInterface.OnDismissListener {
    private final Context context;

    DismissHandler(Context context) {
        this.context = context;
    }
    
    /**
     * Saves the rating choice to preferences
     */
	public void onDismiss(DialogInterface dialog) {
		try {
			if(!RateDialog.hasRated(context)) {
				RateDialog.saveCount(context, 1);
	        	RateDialog.saveRated(context, false);
			} else {
				RateDialog.saveRated(context, true);
			}
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
