/*
 * Sleeps 70 seconds on its own thread, then makes the search task publish a timeout update if the
 * city progress bar is still visible.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class CitySearchTimer implements Runnable {
	final CitySearchTask task;

	CitySearchTimer(CitySearchTask task) {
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
