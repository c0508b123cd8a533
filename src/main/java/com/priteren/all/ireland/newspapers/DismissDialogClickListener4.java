package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on tap and does nothing else.
 */
class DismissDialogClickListener4 implements View.OnClickListener {
	private final Dialog dialog;
	final NewsListAddedByUserActivity activity;

	DismissDialogClickListener4(NewsListAddedByUserActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {

		dialog.dismiss();

	}
}
