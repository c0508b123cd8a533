/*
 * Runnable that reloads the user's news ids from NewsDatabase. When the news adapter exists, it
 * passes them in as favourites and forces the list to redraw.
 */
package com.priteren.all.ireland.newspapers;

import java.util.ArrayList;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;

class ListRefreshRunnable implements Runnable {
    final ListUpdateHandler owner;

    ListRefreshRunnable(ListUpdateHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<Integer> userNewsIds = new NewsDatabase(owner.activity.activity).getUserNewsIds();
        // With no adapter set, the ids are read but discarded.
        if (owner.activity.newsAdapter != null) {
            owner.activity.newsAdapter.setFavouriteIds(userNewsIds);
            owner.activity.newsAdapter.notifyDataSetChanged();
            owner.activity.newsAdapter.notifyDataSetInvalidated();
            owner.activity.listView.refreshDrawableState();
        }
    }
}
