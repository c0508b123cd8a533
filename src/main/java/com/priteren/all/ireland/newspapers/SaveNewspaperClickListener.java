package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Save action: validates the form, then marks every item and the selected paper as added to MyList.
 */
class SaveNewspaperClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    SaveNewspaperClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RateDialog.hideKeyboard(activity.activity);
        activity.aliasValue = activity.aliasInput.getText().toString().trim();
        activity.locationValue = activity.locationInput.getText().toString().trim();
        if (activity.locationValue.equals("") || activity.aliasValue.equals("")) {
            RateDialog.showSimpleDialog(activity.activity, "Please enter valid Newspaper details.");
        } else {
            if (!(activity.locationValue.contains("http://")) && !(activity.locationValue.contains("https://"))) {
                activity.locationValue = "http://" + activity.locationValue;
            }
            if (RateDialog.isValidUrl(activity.locationValue)) {
                // isLoading tells DialogDismissListener not to clear the selected paper's flag when
                // this dialog closes.
                activity.isLoading = true;
                NewsListAdapter.selectedNews.setAddedToMyList(true);
                // Set only once the details pass the checks, so a refused entry marks no paper;
                // ConnectionCheckRunnable reverts them when there is no connection.
                for (int i = 0; i < activity.cachedNews.size(); i++) {
                    activity.cachedNews.get(i).setAddedToMyList(true);
                }
                // newsItems may be null or empty, unlike cachedNews, which is used without a
                // check.
                if (activity.newsItems != null && activity.newsItems.size() > 0) {
                    for (int i = 0; i < activity.newsItems.size(); i++) {
                        activity.newsItems.get(i).setAddedToMyList(true);
                    }
                }
                dialog.dismiss();
                activity.runOnUiThread(new ConnectionCheckRunnable(this));
            } else {
                RateDialog.showSimpleDialog(activity.activity, "Please check Url is not valid");
            }
        }
    }
}
