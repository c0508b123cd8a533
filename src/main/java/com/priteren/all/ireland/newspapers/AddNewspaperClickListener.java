/*
 * Click handler for the add-newspaper dialog. It reads the name and URL inputs into the activity's
 * paperName and paperUrl and checks them. When they pass, it dismisses the dialog and queues
 * AddNewspaperRunnable on the UI thread.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class AddNewspaperClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;

    AddNewspaperClickListener(CitywiseNewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RateDialog.hideKeyboard(activity);
        activity.paperName = activity.nameInput.getText().toString().trim();
        activity.paperUrl = activity.urlInput.getText().toString().trim();
        // Empty fields after trimming stop here with a message, and the dialog is not dismissed.
        if (activity.paperUrl.equals("") || activity.paperName.equals("")) {
            RateDialog.showSimpleDialog(activity, "Please enter valid Newspaper details.");
        } else {
            if (!activity.paperUrl.contains("http://") && !activity.paperUrl.contains("https://")) {
                activity.paperUrl = "http://" + activity.paperUrl;
            }
            if (!RateDialog.isValidUrl(activity.paperUrl)) {
                RateDialog.showSimpleDialog(activity, "Please check Url is not valid");
            } else {
                dialog.dismiss();
                activity.runOnUiThread(new AddNewspaperRunnable(this));

            }
        }
    }
}
