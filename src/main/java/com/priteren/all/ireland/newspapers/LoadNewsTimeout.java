/*
 * After a 70-second sleep on its own thread, has the list-load task hide a progress bar that is
 * still visible.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class LoadNewsTimeout implements Runnable {

	final LoadNewsTask task;

	LoadNewsTimeout(final LoadNewsTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(70 * 1000);
			if (NewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
				task.postProgress((Void[]) null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
