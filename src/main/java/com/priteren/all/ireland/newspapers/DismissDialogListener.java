/*
 * Click handler that closes the dialog it was built with; unlike DismissDialogClickListener, an
 * exception from dismiss propagates to the caller.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;

    DismissDialogListener(CitywiseNewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
