package com.priteren.all.ireland.newspapers;

import android.widget.AbsListView;

/**
 * Loads the next page once scrolling stops within hiddenState rows of the end.
 */
class CityListScrollListener implements AbsListView.OnScrollListener {

    final CityListActivity activity;

    CityListScrollListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.searchBox.clearFocus();
        if (scrollState == SCROLL_STATE_IDLE) {
            if (activity.newsList.getLastVisiblePosition() >= activity.newsList.getCount() - activity.hiddenState) {
                if (activity.searchMode) {
                    // In search mode, hasMore is set to true before the fetch, which blocks
                    // duplicate page requests until something resets it.
                    if (activity.searchBox.getText().length() > 0 && !activity.hasMore) {
                        activity.hasMore = true;
                        activity.syncTask = new CitySearchTask(activity, activity.activity);
                        activity.syncTask.execute(activity.title);
                        activity.searching = true;
                    }
                } else {
                    // In normal mode, adVisible serves as the in-flight guard for city paging.
                    if (!activity.adVisible) {
                        activity.adVisible = true;
                        activity.fetchTask = new CityLoadTask(activity, activity.activity);
                        activity.fetchTask.execute();
                        activity.endReached = true;
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
