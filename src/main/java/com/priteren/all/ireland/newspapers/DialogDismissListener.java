package com.priteren.all.ireland.newspapers;

import android.content.DialogInterface;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Clears the selected paper's addedToMyList flag when a dialog is closed without saving, then may
 * show the rate prompt.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final NewsListActivity activity;

    DialogDismissListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        // isLoading is set only by the save button, so saving keeps the flag set.
        if (!activity.isLoading) {
            NewsListAdapter.selectedNews.setAddedToMyList(false);
        }
        arg0.dismiss();
        RateDialog.checkRatePrompt(activity.activity);
    }
}
