/*
 * Validates the alias and location typed into the dialog and stores both, trimmed, on the
 * activity. Blank fields or an invalid URL show a message and leave the dialog open; a valid entry
 * dismisses it and posts SaveNewspaperRunnable to the UI thread.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;

class UserNewsSaveNewspaperClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final NewsListAddedByUserActivity activity;

	UserNewsSaveNewspaperClickListener(NewsListAddedByUserActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {

		RateDialog.hideKeyboard(activity);

		activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		activity.aliasValue = activity.aliasInput.getText().toString().trim();
		activity.locationValue = activity.locationInput.getText().toString().trim();

		if (activity.locationValue.equals("") ||
				activity.aliasValue.equals("")) {
			NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
			RateDialog.showSimpleDialog(activity, "Please enter valid Newspaper details.");
		} else {

			if (!activity.locationValue.contains("http://") && !activity.locationValue.contains("https://")) {
				activity.locationValue = "http://" + activity.locationValue;
			}

			if(!RateDialog.isValidUrl(activity.locationValue)){
				RateDialog.showSimpleDialog(activity, "Please check Url is not valid");
			}
			else {

				dialog.dismiss();

				activity.runOnUiThread(new SaveNewspaperRunnable(this));
			}

		}

	}
}
