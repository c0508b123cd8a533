/*
 * Handler for NewsListActivity that reacts only to a message whose what is 0, by refreshing the
 * MyList markers. It queues NewsListRefreshRunnable for the main list on the UI thread, then
 * updates the search adapter from newsDatabase.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ListRefreshHandler extends Handler {
    final NewsListActivity activity;

    ListRefreshHandler(NewsListActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                activity.runOnUiThread(new NewsListRefreshRunnable(this));

                final ArrayList<Integer> ids = activity.newsDatabase.getUserNewsIds();
                if (activity.searchAdapter != null) {
                    // Null or empty ids leave the search adapter's ids as they were, but
                    // listAdapter is still invalidated whenever searchAdapter exists.
                    if (ids != null && ids.size() > 0) {
                        activity.searchAdapter.setAddedNewsIds(ids);
                        activity.searchAdapter.notifyDataSetChanged();
                    }
                    activity.listAdapter.notifyDataSetInvalidated();
                }
                break;
            }
        }
    }
}
