/*
 * Started on its own thread by RemoveBookmarkTask.onPreExecute; run blocks only that thread, so
 * the task and the UI thread carry on while it sleeps.
 */
package com.priteren.all.ireland.newspapers.adapter;

import com.priteren.all.ireland.newspapers.BookmarkListActivity;

class TimeoutRunnable implements Runnable {


	TimeoutRunnable(RemoveBookmarkTask removeBookmarkTask) {
		task=removeBookmarkTask;
	}
	final RemoveBookmarkTask task;
	@Override
	public void run() {
		try {
			// waits 70 seconds, then only reads the progress bar's visibility
			Thread.sleep(1000* 60 + 10000);
			BookmarkListActivity.progressBar.getVisibility();
		} catch (Exception ex) {
			// An interrupt during the sleep lands here and is printed, and the visibility read is
			// skipped.
			ex.printStackTrace();
		}
	}

}
