/*
 * Button handler that only dismisses the dialog it was built with. Any OnDismissListener set on
 * that dialog then runs.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class WebViewDismissDialogClickListener implements View.OnClickListener {

	final NewsWebViewActivity activity;
	
	private final Dialog dialog;

	WebViewDismissDialogClickListener(NewsWebViewActivity act, Dialog dialog) {

		this.activity = act;
		
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

}
