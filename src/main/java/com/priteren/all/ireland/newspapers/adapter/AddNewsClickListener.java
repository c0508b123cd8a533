/*
 * Handles taps on a row's add icon in the newspaper list. When RateDialog.checkConnection passes,
 * it takes the Paper from the icon's tag and stores it in NewsListAdapter.selectedNews. It then
 * either shows the activity's dialog 2 and marks the paper added, or asks NewsListActivity to show
 * its remove dialog and marks the paper not added.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.view.View;

import com.priteren.all.ireland.newspapers.NewsListActivity;
import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class AddNewsClickListener implements View.OnClickListener {

final NewsListAdapter adapter;
	
	AddNewsClickListener(NewsListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		try {
			if(v.getId() == R.id.ivAddnews) {
				if(RateDialog.checkConnection(adapter.activity)){
					NewsListAdapter.selectedNews = (Paper) v.getTag();

					// A paper counts as added if its id is in addedNewsIds or it is flagged
					// addedToMyList; either one leads to the remove dialog.
					if(!adapter.addedNewsIds.contains(NewsListAdapter.selectedNews.getId()) && !NewsListAdapter.selectedNews.isAddedToMyList()) {
						adapter.activity.showDialog(2);
						NewsListAdapter.selectedNews.setAddedToMyList(true);

					} else {
						((NewsListActivity)adapter.activity).showRemoveDialog(NewsListAdapter.selectedNews);
						NewsListAdapter.selectedNews.setAddedToMyList(false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
