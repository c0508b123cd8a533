/*
 * Hides the on-screen zoom buttons of the activity's WebView when run, leaving its other zoom
 * settings unchanged.
 */
package com.priteren.all.ireland.newspapers;

class DisableZoomRunnable implements Runnable {
	final NewsWebViewActivity activity;

	DisableZoomRunnable(NewsWebViewActivity act) {
		this.activity = act;
	}

	
	
	public void run() {
		activity.webView.getSettings().setDisplayZoomControls(false);

	}

}
