package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;

/**
 * Turns the flag off on the selected news entry and ends the adding state, then closes the
 * dialog.
 */
class CitywiseAddToMyListCancelClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;
    private final Dialog dialog;

    CitywiseAddToMyListCancelClickListener(CitywiseNewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cleared before dismiss, so the dismiss listener then finds the flag already off.
        NewsAdapter.selectedNews.setAddedToMyList(false);
        // isAddingNews is static, so this ends the adding state for every instance.
        CitywiseNewsListActivity.isAddingNews = false;
        dialog.dismiss();
    }
}
