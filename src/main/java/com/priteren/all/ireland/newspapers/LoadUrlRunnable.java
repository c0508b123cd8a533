/*
 * Loads the activity's current newsUrl into its WebView when run, then refreshes the view's
 * drawable state.
 */
package com.priteren.all.ireland.newspapers;

class LoadUrlRunnable implements Runnable {
	final NewsWebViewActivity activity;

	LoadUrlRunnable(NewsWebViewActivity act) {
		this.activity = act;
	}

	

	public void run() {
		activity.webView.loadUrl(activity.newsUrl);
		activity.webView.refreshDrawableState();

	}
}
