/*
 * Waits 70 seconds on its own thread and, if the progress bar is still visible, makes the
 * BookmarkSyncTask publish 0, which shows "Connection time out".
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class SyncTimeoutRunnable implements Runnable {

	final BookmarkSyncTask task;
	SyncTimeoutRunnable(BookmarkSyncTask bookmarkSyncTask){
		this.task = bookmarkSyncTask;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(70000);
			
			if(BookmarkListActivity.progressBar.getVisibility() == View.VISIBLE){
				task.publishTimeout(0);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
