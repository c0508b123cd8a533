/*
 * Handler that, for message 0, queues ListRefreshRunnable for the main list and updates the search
 * adapter's favourites from the database; other messages are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ListUpdateHandler extends Handler {
    final CitywiseNewsListActivity activity;

    ListUpdateHandler(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.runOnUiThread(new ListRefreshRunnable(this));
                ArrayList<Integer> userNewsIds = activity.database.getUserNewsIds();
                if (activity.searchAdapter != null) {
                    // An empty or null id list leaves the search adapter's favourites unchanged;
                    // newsAdapter is invalidated whenever a search adapter exists.
                    if (userNewsIds != null && userNewsIds.size() > 0) {
                        activity.searchAdapter.setFavouriteIds(userNewsIds);
                        activity.searchAdapter.notifyDataSetChanged();
                    }
                    activity.newsAdapter.notifyDataSetInvalidated();
                }
                break;
            default:
                break;
        }
    }
}
