/*
 * Dismisses the dialog it was built with when its cancel button is tapped; nothing typed into the
 * dialog is read or saved.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class UserNewsAddNewsCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final NewsListAddedByUserActivity activity;

	UserNewsAddNewsCancelClickListener(NewsListAddedByUserActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {

		dialog.dismiss();

	}
}
