package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Closes the delete prompt and clears the locked flag on every bookmark so delete taps work again,
 * whether the prompt is left by its Cancel button, the back key or a touch outside it.
 */
class DeleteCancelListener implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final NewsItem selectedBookmark;
	private final Dialog dialog;
	final BookmarkDeleteListener parent;

	DeleteCancelListener(BookmarkDeleteListener parent, Dialog dialog, NewsItem selectedBookmark) {
		this.parent = parent;
		this.dialog = dialog;
		this.selectedBookmark = selectedBookmark;
	}

	@Override
	public void onClick(View v) {
		try {
				dialog.dismiss();
				// Redundant when the item is in the list, but also covers an item the list no
				// longer holds.
				selectedBookmark.setLocked(false);
				for (int i = 0;i<parent.adapter.bookmarks.size();i++) {
					parent.adapter.bookmarks.get(i).setLocked(false);
				}
				
				RateDialog.checkRatePrompt(parent.adapter.context);
			}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		onClick(null);
	}

}
