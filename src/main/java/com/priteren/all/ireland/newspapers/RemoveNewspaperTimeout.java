/*
 * Sleeps 70 seconds on its own thread, then publishes code 0 if the shared bar is still visible,
 * giving the time-out dialog.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

 class RemoveNewspaperTimeout implements Runnable {
	final RemoveNewspaperTask task;

	RemoveNewspaperTimeout(RemoveNewspaperTask task) {
		this.task = task;
	}


	public void run() {
		try {
			Thread.sleep(70000);
			if (CitywiseNewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
				task.publishTimeoutProgress(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
