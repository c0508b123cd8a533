package com.priteren.all.ireland.newspapers;

import android.widget.AbsListView;

/**
 * Loads the next page when scrolling stops within loadThreshold rows of the end.
 */
class InfiniteScrollListener implements AbsListView.OnScrollListener {
    final NewsListActivity activity;

    InfiniteScrollListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.searchInput.clearFocus();

        // Once scrolling stops near the end of the list, load the next page of results
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                (activity.newsListView.getLastVisiblePosition()) >= (activity.newsListView.getCount() - activity.loadThreshold)) {
            // In search mode, searchPagingBlocked stops a second page request while one is
            // pending; otherwise listPagingBlocked blocks repeated full-list loads.
            if (activity.searchMode) {
                // Search paging needs text in the field.
                if ((activity.searchInput.getText().length() > 0) && !activity.searchPagingBlocked) {
                    activity.searchPagingBlocked = true;
                    activity.backgroundTask = new LoadMoreNewsTask(activity, activity.activity);
                    activity.backgroundTask.execute(activity.pendingQuery);
                    activity.searchPageStarted = true;
                }
            } else {
                if (!activity.listPagingBlocked) {
                    activity.listPagingBlocked = true;
                    activity.loadTask = new LoadNewsTask(activity, activity.activity);
                    activity.loadTask.execute();
                    activity.pagingStarted = true;
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
    }
}
