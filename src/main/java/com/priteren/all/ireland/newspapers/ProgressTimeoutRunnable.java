/*
 * Waits 70 seconds on its own thread and, if the loading bar is still visible, publishes progress
 * 0 through the task, which hides the bar.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class ProgressTimeoutRunnable implements Runnable {

	final SyncNewspapersTask task;

	ProgressTimeoutRunnable(SyncNewspapersTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(70000); // 70 seconds
			if (NewsListAddedByUserActivity.loadingBar.getVisibility() == View.VISIBLE) {
				task.reportProgress(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
