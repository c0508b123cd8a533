/*
 * Handler that finishes the NewsListActivity it holds when it receives a message whose what is 0;
 * messages with any other what are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

class NewsListFinishHandler extends Handler {

    final NewsListActivity activity;

    NewsListFinishHandler(NewsListActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                activity.finish();
                break;
            }
        }
    }
}
