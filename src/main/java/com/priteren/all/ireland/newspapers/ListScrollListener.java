/*
 * Scroll listener that pages the activity's list. Once scrolling stops near the end, it starts the
 * next page load, a search page or a citywise page depending on searchMode. The blocked flags it
 * sets stop a second request until other handlers clear them, and the started flags record that
 * paging began.
 */
package com.priteren.all.ireland.newspapers;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final CitywiseNewsListActivity activity;

    ListScrollListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Focus leaves the search box on every scroll state change, including idle.
        activity.searchText.clearFocus();
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Example: with 50 rows and a loadThreshold of 5, loading starts once the last visible
            // position reaches 45 or more.
            if (activity.listView.getLastVisiblePosition() >= activity.listView.getCount() - activity.loadThreshold) {
                if (activity.searchMode) {
                    // searchPagingBlocked blocks overlapping page requests for the same query.
                    if (activity.searchText.getText().length() > 0 && !activity.searchPagingBlocked) {

                        activity.searchPagingBlocked = true;
                        activity.searchTask = new AppendNewspaperListTask(activity, activity.activity);
                        activity.searchTask.execute(new String[]{activity.searchQuery});
                        activity.searchPageStarted = true;
                    }
                } else {
                    // listPagingBlocked is the in-flight guard for the non-search list pages.
                    if (!activity.listPagingBlocked) {

                        activity.listPagingBlocked = true;

                        activity.pageTask = new LoadCitywiseListTask(activity, activity.activity);
                        activity.pageTask.execute(new Void[0]);
                        activity.pagingStarted = true;
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
