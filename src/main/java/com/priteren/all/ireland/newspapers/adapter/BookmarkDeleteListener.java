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

/**
 * Asks for confirmation before deleting; does nothing without a connection or while the tapped
 * item is marked locked.
 */
class BookmarkDeleteListener implements View.OnClickListener {
	final BookmarkAdapter adapter;

	BookmarkDeleteListener(BookmarkAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if (RateDialog.checkConnection(adapter.activity)) {
				final NewsItem selectedBookmark = (NewsItem) v.getTag();
				// The locked flag: every bookmark is marked locked so further delete
				// taps are ignored until a listener or the task clears it.
				if (!selectedBookmark.isLocked()) {
					selectedBookmark.setLocked(true);
					for (int i = 0;i<adapter.bookmarks.size();i++) {
						adapter.bookmarks.get(i).setLocked(true);
					}
					// Reuses the rate_application layout, relabelling its text and two buttons for
					// the delete prompt.
					final Dialog dialog = new Dialog(adapter.context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
					dialog.setContentView(R.layout.rate_application);
					TextView tv=(TextView)dialog.findViewById(R.id.tvaboutapp);
					tv.setText("Are you sure you want to delete ?");
					Button proceedButton=(Button)dialog.findViewById(R.id.btnyes);
					Button cancelButton=(Button)dialog.findViewById(R.id.btndolater);
					proceedButton.setText("Okay");
					cancelButton.setText("Cancel");
					DeleteCancelListener cancelListener = new DeleteCancelListener(this, dialog, selectedBookmark);
					cancelButton.setOnClickListener(cancelListener);
					dialog.setOnCancelListener(cancelListener);
					proceedButton.setOnClickListener(new DeleteConfirmListener(this, dialog, selectedBookmark));
					dialog.show();
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
