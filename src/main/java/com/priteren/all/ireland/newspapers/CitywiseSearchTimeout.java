package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Hides the search loader after 70 seconds if the shared progress bar is still visible.
 */
class CitywiseSearchTimeout implements Runnable {
	final CitywiseSearchTask task;

	CitywiseSearchTimeout(CitywiseSearchTask task) {
		this.task = task;
	}

	/**
	 * this method is used to dismiss the loader after given time on UI
	 */
	public void run() {
		try {
			// 70000 ms is 70 s; the thread holds the task reference for that long.
			Thread.sleep(70000);
			// The check reads the shared bar, so any task that left it visible triggers this, even
			// after this search finished.
			if (CitywiseNewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
				// A null array is passed because this task's progress type is Void.
				task.publishTimeoutProgress((Void[]) null);
			}
		} catch (Exception e) {
			// An interrupt ends the wait without hiding the loader.
			e.printStackTrace();
		}
	}
}
