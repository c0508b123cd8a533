/*
 * Finishes the activity when it receives message 0, as DrawerItemClickListener sends for Home;
 * other message codes are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

class UserNewsFinishHandler extends Handler {

	final NewsListAddedByUserActivity activity;

	UserNewsFinishHandler(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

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
