package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Closes the delete prompt and clears the locked flag on every item so delete buttons work again,
 * whether the prompt is left by its Cancel button, the back key or a touch outside it.
 */
class DeleteCancelClickListener implements View.OnClickListener, DialogInterface.OnCancelListener {
	private final Dialog dialog;
	final DeleteNewsClickListener parent;
	private final NewsItem newsItem;

	DeleteCancelClickListener(DeleteNewsClickListener parent, NewsItem newsItem, Dialog dialog) {
		this.parent = parent;
		this.newsItem = newsItem;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		try {
			newsItem.setLocked(false);

			for(int i = 0; i < parent.adapter.userNewsItems.size(); i++)
				parent.adapter.userNewsItems.get(i).setLocked(false);

			dialog.dismiss();

			RateDialog.hideKeyboard(parent.adapter.activity);
			RateDialog.checkRatePrompt(parent.adapter.activity);

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		onClick(null);
	}
}
