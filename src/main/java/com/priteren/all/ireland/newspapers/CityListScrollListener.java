package com.priteren.all.ireland.newspapers;

import android.widget.AbsListView;

/**
 * Loads the next page once scrolling stops within loadThreshold rows of the end.
 */
class CityListScrollListener implements AbsListView.OnScrollListener {

    final CityListActivity activity;

    CityListScrollListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change, not only idle, takes focus off the search box.
        activity.searchBox.clearFocus();
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with 40 rows and loadThreshold 5, a load starts once the last visible
            // position reaches 35.
            if (activity.listView.getLastVisiblePosition() >= activity.listView.getCount() - activity.loadThreshold) {
                if (activity.searchMode) {
                    // In search mode, searchPagingBlocked is set to true before the fetch, which
                    // blocks duplicate page requests until something resets it.
                    if (activity.searchBox.getText().length() > 0 && !activity.searchPagingBlocked) {
                        activity.searchPagingBlocked = true;
                        activity.searchTask = new CitySearchTask(activity, activity.activity);
                        activity.searchTask.execute(activity.searchQuery);
                        // The started flag is set only after a task was actually executed.
                        activity.searchPageStarted = true;
                    }
                } else {
                    // In normal mode, listPagingBlocked is the in-flight guard for city paging.
                    if (!activity.listPagingBlocked) {
                        activity.listPagingBlocked = true;
                        activity.fetchTask = new CityLoadTask(activity, activity.activity);
                        activity.fetchTask.execute();
                        activity.pagingStarted = true;
                    }
                }
            }
        }
    }

    /**
     * Loading is decided only when scrolling stops, so per-frame scroll events are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
