package com.priteren.all.ireland.newspapers.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Listener for 'do later' option
 *
 */
class LaterListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Context context;

    LaterListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * Dismisses dialog and saves user choice to preferences
     */
    public void onClick(View v) {
        	
        	// Resets the count to 1 and marks not rated, so the prompt returns after further
        	// counted launches.
        	RateDialog.saveCount(context, 1);
        	RateDialog.saveRated(context, false);
			dialog.dismiss();
        }
}
