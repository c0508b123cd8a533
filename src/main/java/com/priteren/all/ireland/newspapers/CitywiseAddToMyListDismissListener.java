package com.priteren.all.ireland.newspapers;

import android.content.DialogInterface;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * When the Add to MyList dialog closes without submitting, the selected entry's flag is cleared.
 * The keyboard is hidden and the rate prompt check runs either way.
 */
class CitywiseAddToMyListDismissListener implements DialogInterface.OnDismissListener {
    final CitywiseNewsListActivity activity;

    CitywiseAddToMyListDismissListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // submitted is set only by CitywiseAddToMyListClickListener.
        if (!activity.submitted) {
            // Nothing here resets submitted, so after one submit it remains true for later
            // dismissals.
            NewsAdapter.selectedNews.setAddedToMyList(false);
        }

        // Runs on every close, including cancel and after a submit.
        RateDialog.hideKeyboard(activity.activity);
        RateDialog.checkRatePrompt(activity.activity);
    }
}
