/*
 * Dialog button handler that answers a WebView SSL error by cancelling it, so the page with the
 * certificate problem is not loaded.
 */
package com.priteren.all.ireland.newspapers;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
	final NewsWebViewActivity activity;

	private final SslErrorHandler handler;
	
	
	SslCancelListener(NewsWebViewActivity activity,SslErrorHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void onClick(DialogInterface v, int buttonId) {
		handler.cancel();		
		
	}

}
