/*
 * Handler that finishes its activity when it receives a message whose what is 0; after the base
 * handling, every other message is ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
    final CitywiseNewsListActivity activity;

    FinishHandler(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
