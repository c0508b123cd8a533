package com.priteren.all.ireland.newspapers;

import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class BookmarkSyncClickListener implements View.OnClickListener {

	final BookmarkListActivity activity;
	
	BookmarkSyncClickListener(BookmarkListActivity bookmarkListActivity){
		this.activity = bookmarkListActivity;
	}
	
	@Override
	public void onClick(View v) {
		try{
			// syncing is true while a sync runs (set in BookmarkSyncTask.onPreExecute). This
			// blocks a second tap from starting a concurrent sync.
			if(!activity.syncing){
				if(RateDialog.checkConnection(BookmarkListActivity.activity)){
					new BookmarkSyncTask(activity,BookmarkListActivity.activity).execute();
				}
			}
		}catch(Exception ex){
			ErrorLogger.log(ex);
		}
	}
}
