/*
 * Handler that finishes the activity when it receives a message with what 0, such as one from
 * sendEmptyMessage(0). Other codes are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {

    final CityListActivity activity;

    ExitHandler(CityListActivity activity) {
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
