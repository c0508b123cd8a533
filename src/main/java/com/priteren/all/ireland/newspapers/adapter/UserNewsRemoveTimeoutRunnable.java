/*
 * Runs on its own thread for one RemoveNewsTask. After the wait, if the loading bar is still
 * visible, it posts progress code 0, which the task shows as a connection timeout.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.view.View;

import com.priteren.all.ireland.newspapers.NewsListAddedByUserActivity;

class UserNewsRemoveTimeoutRunnable implements Runnable {

final RemoveNewsTask task;
	
	UserNewsRemoveTimeoutRunnable(RemoveNewsTask task){
		this.task = task;
	}
	@Override
	public void run() {

		try {
			// reports a timeout if loading is still shown after 70 seconds
			Thread.sleep(70000);
			if(NewsListAddedByUserActivity.loadingBar.getVisibility() == View.VISIBLE) {

				task.postProgress(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
