/*
 * Finishes the bookmark list activity when it receives a message whose what is 0; messages with
 * any other what are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

class BookmarkFinishHandler extends Handler {

	final BookmarkListActivity activity;
	
	BookmarkFinishHandler(BookmarkListActivity bookmarkListActivity) {
		this.activity = bookmarkListActivity;
	}
		
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch(msg.what) {
		case 0:
			activity.finish();
		}		
	}
}
