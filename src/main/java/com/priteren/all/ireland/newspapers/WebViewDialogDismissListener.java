/*
 * Runs when a dialog on the web view screen closes, whether from its button or any other way. It
 * clears dialogShowing, hides the keyboard and gives RateDialog a chance to show its prompt.
 */
package com.priteren.all.ireland.newspapers;

import android.content.DialogInterface;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class WebViewDialogDismissListener implements DialogInterface.OnDismissListener {
	final NewsWebViewActivity activity;

	WebViewDialogDismissListener(NewsWebViewActivity act) {
		this.activity = act;
	}

	public void onDismiss(DialogInterface dialog) {
		try {
             // The flag is reset first, so a later failure in the keyboard or prompt calls still
             // leaves it cleared.
             activity.dialogShowing=false;
			/* Hide the keyboard. */
			RateDialog.hideKeyboard(activity.activity);
			RateDialog.checkRatePrompt(activity.activity);
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

}
