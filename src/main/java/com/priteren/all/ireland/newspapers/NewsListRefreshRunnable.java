/*
 * Runnable queued by ListRefreshHandler that reloads the user news ids through a new NewsDatabase.
 * If the list adapter exists, it hands the ids to the adapter and notifies it so the rows redraw.
 */
package com.priteren.all.ireland.newspapers;

import java.util.ArrayList;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;

class NewsListRefreshRunnable implements Runnable {
    final ListRefreshHandler owner;

    NewsListRefreshRunnable(ListRefreshHandler owner) {
        this.owner = owner;
    }

    public void run() {
        // The ids are read even when listAdapter is null, and are then discarded.
        final ArrayList<Integer> ids = new NewsDatabase(owner.activity.activity).getUserNewsIds();
        if (owner.activity.listAdapter != null) {
            owner.activity.listAdapter.setAddedNewsIds(ids);
            owner.activity.listAdapter.notifyDataSetChanged();
            owner.activity.listAdapter.notifyDataSetInvalidated();
            owner.activity.newsListView.refreshDrawableState();
        }
    }
}
