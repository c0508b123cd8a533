/*
 * Confirm button handler for a removal dialog: it closes the dialog, then starts RemoveNewsTask
 * with the id of the Paper given at construction, but only when RateDialog.checkConnection returns
 * true.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class ConfirmItemClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;
    final private Paper item;

    ConfirmItemClickListener(NewsListActivity activity, Dialog dialog, Paper item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // An exception from dismissing the dialog or starting the task is printed and not
        // rethrown.
        try {
            dialog.dismiss();
            // Offline, the dialog still closes but no removal starts.
            if (RateDialog.checkConnection(activity.activity)) {
                new RemoveNewsTask(activity).execute(item.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
