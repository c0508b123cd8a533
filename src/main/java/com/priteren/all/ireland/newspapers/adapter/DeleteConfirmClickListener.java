/*
 * Runs when the delete prompt's Okay button is pressed. It closes the prompt and locks every row,
 * then starts a RemoveNewsTask for the chosen item if there is a connection and no delete is
 * already running. Offline, it releases all locks and clears the deleting flag instead.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
	final DeleteNewsClickListener parent;
	private final Dialog dialog;
	private final NewsItem newsItem;

	DeleteConfirmClickListener(DeleteNewsClickListener parent, Dialog dialog, NewsItem newsItem) {
		this.parent = parent;
		this.dialog = dialog;
		this.newsItem = newsItem;
	}
	@Override
	public void onClick(View v) {

		try {
			dialog.dismiss();

			RateDialog.hideKeyboard(parent.adapter.activity);
			RateDialog.checkRatePrompt(parent.adapter.activity);

			for(int i = 0; i < parent.adapter.userNewsItems.size(); i++)
				parent.adapter.userNewsItems.get(i).setLocked(true);

			// RemoveNewsTask clears the locks itself when it finishes, so only the offline branch
			// unlocks them here.
			if(RateDialog.checkConnection(parent.adapter.activity)){
				if(!parent.adapter.deleting) {
					new RemoveNewsTask(parent.adapter).execute(newsItem);
				}
			}else {
				newsItem.setLocked(false);
				parent.adapter.deleting = false;

				for(int i = 0; i < parent.adapter.userNewsItems.size(); i++) {
					parent.adapter.userNewsItems.get(i).setLocked(false);
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
