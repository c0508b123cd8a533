package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Waits 70 seconds, then reports a timeout if the shared progress bar is still visible at that
 * moment.
 */
class AddNewsDetailTimeout implements Runnable {
	final AddNewsDetailTask task;

	AddNewsDetailTimeout(AddNewsDetailTask task) {
		this.task = task;
	}

	/**
	 * this method is used to dismiss loader on UI after given time out to
	 * complete the process
	 */
	public void run() {
		try {
			Thread.sleep(70000);
			// The check reads the static progress bar, so a loader shown by any other task also
			// counts as this task still running.
			if (CitywiseNewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
				// Code 0 makes the task show "Connection time out".
				task.publishTimeoutProgress(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
