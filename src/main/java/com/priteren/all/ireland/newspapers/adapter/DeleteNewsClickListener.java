/*
 * Opens the delete confirmation for a row in the user's list. On a tap with a connection, it takes
 * the NewsItem from the view's tag and locks that item and every other one. It then builds a
 * dialog from the rate_application layout, with its message and buttons relabelled. The Okay
 * button goes to DeleteConfirmClickListener and Cancel to DeleteCancelClickListener; both receive
 * this listener so they can reach the adapter.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class DeleteNewsClickListener implements View.OnClickListener {

	final UserNewsListAdapter adapter;

	DeleteNewsClickListener(UserNewsListAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View view) {
		try {
			if(RateDialog.checkConnection(adapter.activity)){
				final NewsItem newsItem = (NewsItem) view.getTag();
				// The locked flag marks that a delete dialog is open; it is set on every item, so
				// taps on other rows are ignored until the dialog is cancelled or the delete
				// finishes.
				if(!newsItem.isLocked()) {
					newsItem.setLocked(true);

					for(int i = 0; i < adapter.userNewsItems.size(); i++) {
						adapter.userNewsItems.get(i).setLocked(true);
					}

					final Dialog dialog = new Dialog(adapter.context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.rate_application);

					TextView message = (TextView) dialog.findViewById(R.id.tvaboutapp);
					message.setText("Are you sure you want to delete ?");

					Button confirm = (Button) dialog.findViewById(R.id.btnyes);
					Button cancel = (Button) dialog.findViewById(R.id.btndolater);

					confirm.setText("Okay");
					cancel.setText("Cancel");

					// One listener serves both the Cancel button and the dialog's own cancel
					// event, so leaving by the back key or an outside touch also unlocks the rows.
					DeleteCancelClickListener cancelListener = new DeleteCancelClickListener(this, newsItem, dialog);
					cancel.setOnClickListener(cancelListener);
					dialog.setOnCancelListener(cancelListener);
					confirm.setOnClickListener(new DeleteConfirmClickListener(this, dialog, newsItem));
					dialog.show();
				}
			} 	 	

		}catch(Exception exception){

			ErrorLogger.log(exception);
		}
	}

}
