/*
 * Lets other screens close the web view activity from outside by sending it a message. Any other
 * what value passes through with no effect.
 */
package com.priteren.all.ireland.newspapers;

import android.os.Handler;
import android.os.Message;

/**
* Finishes the news activity when message 0 is received.
*/
class WebViewFinishHandler extends Handler {

	final NewsWebViewActivity activity;

	WebViewFinishHandler(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		
		case 0:
		     activity.finish();
		break;	
		
		}
	}
}
