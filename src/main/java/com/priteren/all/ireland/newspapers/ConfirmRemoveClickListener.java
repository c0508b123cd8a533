/*
 * Confirm button of a remove dialog. It closes the dialog, then starts RemoveNewspaperTask with
 * the paper's id boxed as an Integer, but only when a connection is available.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class ConfirmRemoveClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;
    private final Paper item;

    ConfirmRemoveClickListener(CitywiseNewsListActivity activity, Dialog dialog, Paper item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            // Dismissal comes first, so the dialog closes even when offline and nothing is
            // removed.
            dialog.dismiss();
            if (RateDialog.checkConnection(activity.activity)) {
                new RemoveNewspaperTask(activity).execute(new Integer[]{Integer.valueOf(item.getId())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
