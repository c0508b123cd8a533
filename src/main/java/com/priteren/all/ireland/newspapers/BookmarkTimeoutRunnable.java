package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Reports a connection time out if the bookmark is still being added after 70 seconds.
 */
class BookmarkTimeoutRunnable implements Runnable {

	final AddBookmarkTask task;
	

	BookmarkTimeoutRunnable(AddBookmarkTask task) {
		this.task = task;
		
	}

	public void run() {
		try {
			
			Thread.sleep(70000);
			// The bar stays visible only if neither showResult nor showProgress has run yet.
			if (task.activity.progressBar.getVisibility() == View.VISIBLE) {

				task.reportProgress(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
