/*
 * Text watcher that leaves search mode when the search box becomes empty or whitespace-only. It
 * clears the search adapter, restores the main news adapter, resets the icon, unblocks list paging
 * and blocks search paging. Text that is not blank only switches the icon to the clear image.
 */
package com.priteren.all.ireland.newspapers;

import android.text.Editable;
import android.text.TextWatcher;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class SearchTextWatcher implements TextWatcher {
    final CitywiseNewsListActivity activity;

    SearchTextWatcher(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        try {
            if (s.toString().trim().length() == 0) {
                // Unblocking here lets ListScrollListener resume loading citywise pages.
                activity.listPagingBlocked = false;
                if (activity.searchAdapter != null) {
                    if (activity.searchAdapter.getCount() > 0) {
                        activity.searchAdapter.clear();
                    }
                }

                CitywiseNewsListActivity.searchIcon.setImageResource(R.drawable.ic_btn_search);
                if (activity.newsAdapter != null) {
                    if (activity.newsAdapter.getCount() > 0) {
                        // The main adapter is put back only if it has rows; otherwise the list
                        // keeps its current adapter.
                        activity.listView.setAdapter(activity.newsAdapter);
                        activity.newsAdapter.notifyDataSetChanged();
                        activity.newsAdapter.notifyDataSetInvalidated();
                    }
                }
                activity.searchQuery = activity.searchText.getText().toString().trim();
                activity.searchMode = false;
                // searchPagingBlocked true stops ListScrollListener from paging a search that has
                // been cleared.
                activity.searchPagingBlocked = true;
                // Clearing lastQuery lets the same query be searched again after the box was
                // emptied.
                activity.searchQuery = "";
                activity.lastQuery = "";
            } else {
                CitywiseNewsListActivity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
