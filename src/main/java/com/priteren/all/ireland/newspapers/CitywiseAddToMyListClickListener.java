package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Okay button of the Add to MyList dialog. It checks the name and URL, then marks every paper and
 * news item as added to MyList and submits.
 */
class CitywiseAddToMyListClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;

    CitywiseAddToMyListClickListener(CitywiseNewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RateDialog.hideKeyboard(activity.activity);
        // Both fields are trimmed, so whitespace-only input counts as empty.
        activity.paperName = activity.nameInput.getText().toString().trim();
        activity.paperUrl = activity.urlInput.getText().toString().trim();
        // On empty input the dialog stays open and nothing is flagged.
        if (activity.paperUrl.equals("") || activity.paperName.equals("")) {
            RateDialog.showSimpleDialog(activity.activity, "Please enter valid Newspaper details.");
        } else {
            if (!activity.paperUrl.contains("http://") && !activity.paperUrl.contains("https://")) {
                activity.paperUrl = "http://" + activity.paperUrl;
            }
            // The prefixed URL is what gets checked; on refusal the dialog stays open and paperUrl
            // keeps the added prefix.
            if (!RateDialog.isValidUrl(activity.paperUrl)) {
                RateDialog.showSimpleDialog(activity.activity, "Please check Url is not valid");
            } else {
                // Set before the dialog closes, so CitywiseAddToMyListDismissListener keeps the flag
                // on.
                activity.submitted = true;
                // Set only once the details pass the checks, so a refused entry marks no paper;
                // CitywiseAddToMyListRunnable clears them again when there is no connection.
                NewsAdapter.selectedNews.setAddedToMyList(true);
                if (activity.papers.size() > 0) {
                    for (int k = 0; k < activity.papers.size(); k++) {
                        activity.papers.get(k).setAddedToMyList(true);
                    }
                }
                // newsItems may be null here, unlike papers.
                if (activity.newsItems != null && activity.newsItems.size() > 0) {
                    for (int k = 0; k < activity.newsItems.size(); k++) {
                        activity.newsItems.get(k).setAddedToMyList(true);
                    }
                }
                dialog.dismiss();
                // Runs on the UI thread because the runnable may call AsyncTask.execute.
                activity.runOnUiThread(new CitywiseAddToMyListRunnable(this));
            }
        }
    }
}
