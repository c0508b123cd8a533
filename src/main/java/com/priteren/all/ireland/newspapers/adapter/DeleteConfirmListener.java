/*
 * Handles the Okay button of the delete prompt that BookmarkDeleteListener builds. It closes the
 * dialog and locks every bookmark. With a connection and no task running, it starts
 * RemoveBookmarkTask, whose finish unlocks them again; without a connection it unlocks them at
 * once.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class DeleteConfirmListener implements View.OnClickListener {
	private final NewsItem selectedBookmark;
	private final Dialog dialog;
	final BookmarkDeleteListener parent;

	DeleteConfirmListener(BookmarkDeleteListener parent, Dialog dialog, NewsItem selectedBookmark) {
		this.parent = parent;
		this.dialog = dialog;
		this.selectedBookmark = selectedBookmark;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.dismiss();
			RateDialog.checkRatePrompt(parent.adapter.context);
			for (int i = 0;i<parent.adapter.bookmarks.size();i++) {
				parent.adapter.bookmarks.get(i).setLocked(true);
			}
			if (RateDialog.checkConnection(parent.adapter.activity))
			{
				// If a task is already running, nothing starts here, and the items stay locked
				// until that task's handleResult clears them.
				if (!parent.adapter.loading)
				new RemoveBookmarkTask(parent.adapter).execute(selectedBookmark);
			} else {
				selectedBookmark.setLocked(false);
				parent.adapter.loading=false;
				for (int i = 0;i<parent.adapter.bookmarks.size();i++) {
					parent.adapter.bookmarks.get(i).setLocked(false);
				}
			}
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

}
