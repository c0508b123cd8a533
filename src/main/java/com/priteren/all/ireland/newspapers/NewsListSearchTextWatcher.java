/*
 * Watches NewsListActivity's search box and, on each text change, either leaves search mode or
 * marks the box as holding a query. When the trimmed text is empty, it unblocks list paging,
 * empties the search adapter, restores the full list adapter if that adapter has rows, and clears
 * pendingQuery and searchText. Otherwise it records queryLength and shows the clear icon.
 */
package com.priteren.all.ireland.newspapers;

import android.text.Editable;
import android.text.TextWatcher;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class NewsListSearchTextWatcher implements TextWatcher {
    final NewsListActivity activity;

    NewsListSearchTextWatcher(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (s.toString().trim().length() == 0) {
                // With listPagingBlocked cleared and searchMode false, InfiniteScrollListener
                // loads full-list pages again on the next scroll near the end, while
                // searchPagingBlocked set to true stops search paging.
                activity.listPagingBlocked = false;
                if (activity.searchAdapter != null && activity.searchAdapter.getCount() > 0) {
                    activity.searchAdapter.clear();
                }
                NewsListActivity.searchImage.setImageResource(android.R.drawable.ic_menu_search);
                if (activity.listAdapter != null && activity.listAdapter.getCount() > 0) {
                    activity.newsListView.setAdapter(activity.listAdapter);
                    activity.listAdapter.notifyDataSetChanged();
                    activity.listAdapter.notifyDataSetInvalidated();
                }
                activity.pendingQuery = activity.searchInput.getText().toString().trim();
                activity.searchMode = false;
                activity.searchPagingBlocked = true;
                activity.pendingQuery = "";
                activity.searchText = "";
            } else {
                // queryLength stores the trimmed text length, e.g. "irish" gives 5.
                activity.queryLength = activity.searchInput.getText().toString().trim().length();
                NewsListActivity.searchImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            }
        } catch (Exception e) {
            // Exceptions go to ErrorLogger.logError instead of being rethrown, so they do not
            // reach the text field's change dispatch.
            ErrorLogger.logError(e);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
