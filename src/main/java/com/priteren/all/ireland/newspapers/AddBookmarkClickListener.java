/*
 * Checks the alias and address typed into the bookmark dialog. When both are present and the
 * address is a valid URL, it closes the dialog and starts an AddBookmarkTask. The trimmed values
 * go into the activity's savedAliasText and savedLocationText fields, which the task reads later.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class AddBookmarkClickListener implements View.OnClickListener {

	final NewsWebViewActivity activity;
	
	private final Dialog dialog;

	AddBookmarkClickListener(NewsWebViewActivity act, Dialog dialog) {

		this.activity = act;
		
		this.dialog = dialog;
	}

	public void onClick(View v) {
		/* Hide the keyboard. */				
		RateDialog.hideKeyboard(activity);		
		// Both values are trimmed first, so input that is only spaces counts as empty in the check
		// below.
		activity.savedAliasText = activity.aliasInput.getText()
				.toString().trim();				
		activity.savedLocationText = activity.locationInput.getText()
				.toString().trim();
		
		if (activity.savedLocationText.equals("")
				|| activity.savedAliasText.equals("")) {
			RateDialog.showSimpleDialog(activity,
					"Please enter valid bookmark details.");			
		} else {			
			if(!activity.savedLocationText.contains("http://")&& !activity.savedLocationText.contains("https://")){
				activity.savedLocationText = "http://"	+ activity.savedLocationText;
			}
			// The URL is validated only after any scheme has been added, so a bare host name can
			// still pass.
			if(!RateDialog.isValidUrl(activity.savedLocationText)){				
				RateDialog.showSimpleDialog(activity,
						"Please check Url is not valid");
			}
			else{
				dialog.dismiss();
				activity.dialogShowing = false;
				// The dialog is dismissed before this check. Without a connection it closes and no
				// task is started.
				if(RateDialog.checkConnection(activity)){
					new AddBookmarkTask(activity,activity.activity).execute();
				}
			}
		}
	}
}
