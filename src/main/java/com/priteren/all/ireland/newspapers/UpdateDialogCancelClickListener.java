/*
 * Cancel button handler that only dismisses the dialog it was built with and leaves the
 * NewsListActivity it also holds unchanged.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class UpdateDialogCancelClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    UpdateDialogCancelClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
