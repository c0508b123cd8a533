package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;

/**
 * Cancel button of the Add to MyList dialog: clears the selected paper's addedToMyList flag and
 * isAddingNews before closing the dialog.
 */
class AddToMyListCancelClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    AddToMyListCancelClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // selectedNews is static on the adapter. It must be set before this dialog shows, or this
        // line throws NullPointerException.
        NewsListAdapter.selectedNews.setAddedToMyList(false);
        // Cleared here so that a cancelled dialog does not leave the screen in adding mode.
        NewsListActivity.isAddingNews = false;
        dialog.dismiss();
    }
}
