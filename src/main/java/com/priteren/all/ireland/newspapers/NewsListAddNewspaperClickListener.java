/*
 * Add button handler for the new-newspaper dialog. It reads the alias and location fields into the
 * activity and rejects a blank value or an invalid URL with a simple dialog, leaving the dialog
 * open. Otherwise it closes the dialog and queues StartAddNewspaperTaskRunnable on the UI thread,
 * which starts AddNewsTask.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsListAddNewspaperClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    NewsListAddNewspaperClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RateDialog.hideKeyboard(activity);
        activity.aliasValue = activity.aliasInput.getText().toString().trim();
        activity.locationValue = activity.locationInput.getText().toString().trim();
        // Both values are trimmed first, so input that is only whitespace counts as blank.
        if (activity.locationValue.equals("") || activity.aliasValue.equals("")) {
            RateDialog.showSimpleDialog(activity, "Please enter valid Newspaper details.");
        } else {
            if (!(activity.locationValue.contains("http://")) && !(activity.locationValue.contains("https://"))) {
                activity.locationValue = "http://" + activity.locationValue;
            }
            if (!RateDialog.isValidUrl(activity.locationValue)) {
                RateDialog.showSimpleDialog(activity, "Please check Url is not valid");
            } else {
                dialog.dismiss();
                activity.runOnUiThread(new StartAddNewspaperTaskRunnable(this));
            }
        }
    }
}
