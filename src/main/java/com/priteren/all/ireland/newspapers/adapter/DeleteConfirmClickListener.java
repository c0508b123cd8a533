package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Starts the delete once confirmed, unless a delete is already running or the network is gone.
 */
class DeleteConfirmClickListener implements View.OnClickListener {
	final DeleteNewsClickListener outer;
	private final Dialog dialog;
	private final NewsItem newsItem;

	DeleteConfirmClickListener(DeleteNewsClickListener outer, Dialog dialog, NewsItem newsItem) {
		this.outer = outer;
		this.dialog = dialog;
		this.newsItem = newsItem;
	}
	@Override
	public void onClick(View v) {

		try {
			dialog.dismiss();

			RateDialog.hideKeyboard(outer.adapter.activity);
			RateDialog.checkRatePrompt(outer.adapter.activity);

			// Keeps every row locked while the delete runs; RemoveNewsTask unlocks them when it
			// finishes.
			for(int i = 0; i < outer.adapter.userNewsItems.size(); i++)
				outer.adapter.userNewsItems.get(i).setLocked(true);

			if(RateDialog.checkConnection(outer.adapter.activity)){
				if(!outer.adapter.deleting) {
					new RemoveNewsTask(outer.adapter).execute(newsItem);
				}
			}else {
				newsItem.setLocked(false);
				outer.adapter.deleting = false;

				for(int i = 0; i < outer.adapter.userNewsItems.size(); i++) {
					outer.adapter.userNewsItems.get(i).setLocked(false);
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
