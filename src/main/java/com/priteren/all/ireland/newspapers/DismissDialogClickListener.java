/*
 * Click handler that only dismisses the given dialog, catching and printing any exception that
 * dismiss throws so the click never fails.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(CitywiseNewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
