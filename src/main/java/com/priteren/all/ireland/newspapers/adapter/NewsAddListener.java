package com.priteren.all.ireland.newspapers.adapter;

import android.view.View;

import com.priteren.all.ireland.newspapers.CitywiseNewsListActivity;
import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Toggles a paper between favourite and not; it needs a connection and an adapter activity that is
 * a CitywiseNewsListActivity.
 */
class NewsAddListener implements View.OnClickListener {
	final NewsAdapter adapter;
	NewsAddListener (NewsAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		try {
			if (v.getId() == R.id.ivAddnews) {
				if (RateDialog.checkConnection(adapter.activity)) {
					adapter.selectedNews = (Paper) v.getTag();
					// A paper counts as added if it is a favourite or already flagged addedToMyList;
					// the flag is flipped right after each dialog is shown.
					if (adapter.favouriteIds.contains(adapter.selectedNews.getId()) || adapter.selectedNews.isAddedToMyList()) {
						((CitywiseNewsListActivity)adapter.activity).showRemoveDialog(adapter.selectedNews);
						adapter.selectedNews.setAddedToMyList(false);
					}
					else {
						// Dialog id 2 is handled by the activity's onCreateDialog.
						adapter.activity.showDialog(2);
						adapter.selectedNews.setAddedToMyList(true);
					}
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
