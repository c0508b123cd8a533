package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;

/**
 * Cancel action: turns sync off and clears the searching flag before closing the dialog.
 */
class DisableSyncClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    DisableSyncClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NewsListAdapter.selectedNews.setDownloaded(false);
        NewsListActivity.isSearching = false;
        dialog.dismiss();
    }
}
