package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Hides the loading bar if it is still visible after 30 seconds.
 */
class UserNewsListTimeout implements Runnable {

	final UserNewsListTask task;



	UserNewsListTimeout(UserNewsListTask task) {
		this.task =task;
	}

	public void run() {
		try {

			// Blocks its thread for 30000 ms, so run it off the UI thread. An interrupt lands in
			// the catch and skips the check.
			Thread.sleep(30000);

			if (NewsListAddedByUserActivity.loadingBar.getVisibility() == View.VISIBLE) {

				task.reportProgress((Void[]) null);
			}


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
