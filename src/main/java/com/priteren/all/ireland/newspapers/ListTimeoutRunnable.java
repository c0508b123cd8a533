/*
 * Waits 30 seconds on its own thread and then, if the bookmark list's progress bar is still
 * visible, has the BookmarkListLoadTask publish its timeout update.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class ListTimeoutRunnable implements Runnable {

	final BookmarkListLoadTask task;
	
	ListTimeoutRunnable(BookmarkListLoadTask bookmarkListLoadTask){
		this.task = bookmarkListLoadTask;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(30000);
			
			if(BookmarkListActivity.progressBar.getVisibility() == View.VISIBLE){
				task.publishTimeout((Void[]) null);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
