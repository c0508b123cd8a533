/*
 * Closes the dialog it was built with when the attached view is clicked;
 * RateDialog.showSimpleDialog uses it for its single Okay button.
 */
package com.priteren.all.ireland.newspapers.util;

import android.app.Dialog;
import android.view.View;

/**
 * Listener for Ok button click
 *
 */
class DialogCloser implements View.OnClickListener {
    private final Dialog dialog;

    DialogCloser(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismisses dialog
     */
    public void onClick(View v) {
            dialog.dismiss();
    }
}
