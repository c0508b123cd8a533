/*
 * A WebChromeClient that keeps a reference to the NewsWebViewActivity and passes window-close
 * calls straight to the default handling.
 */
package com.priteren.all.ireland.newspapers;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NewsChromeClient extends WebChromeClient {

	final NewsWebViewActivity activity;
	
	public NewsChromeClient(NewsWebViewActivity activity) {
		 this.activity = activity;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);	
	}
}
