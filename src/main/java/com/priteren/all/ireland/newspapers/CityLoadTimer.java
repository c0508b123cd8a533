/*
 * Sleeps 70 seconds on its own thread, then asks the task to publish a timeout update if the
 * progress bar is still visible.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class CityLoadTimer implements Runnable {
	final CityLoadTask task;

	CityLoadTimer(CityLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(70000);
			if (CityListActivity.progressBar.getVisibility() == View.VISIBLE) {
				task.publishTimeout();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
