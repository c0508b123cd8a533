package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Publishes a timeout to the city list task after 70 seconds if the progress bar is still visible.
 */
class LoadCitywiseListTimeout implements Runnable {
	final LoadCitywiseListTask task;

	LoadCitywiseListTimeout(LoadCitywiseListTask task) {
		this.task = task;
	}

	/**
	 * this method is used to dismiss the loader after given time on UI
	 */
	public void run() {
		try {
			Thread.sleep(70000);
			if (CitywiseNewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
				// A null array is passed because this task's progress type is Void.
				task.publishTimeoutProgress((Void[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
