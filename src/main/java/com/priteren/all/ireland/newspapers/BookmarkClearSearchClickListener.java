/*
 * Clears the bookmark search: it empties the search box, drops the adapter's filter and reloads
 * the full list. It also resets the search icon and hides the keyboard.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class BookmarkClearSearchClickListener implements View.OnClickListener {


	final BookmarkListActivity activity;
	
	
	BookmarkClearSearchClickListener(BookmarkListActivity act) {
		this.activity = act;
		
	}


	public void onClick(View v) {
		
		String currentText = activity.searchBox.getText().toString().trim();
					
		// Nothing happens when the box is already empty or holds only spaces.
		if (currentText.length() > 0) {

			activity.searchBox.setText("");
                                    
			if (activity.bookmarkAdapter != null) {
				// The filter is cleared before reload so the reload brings back every bookmark,
				// not just the last matches.
				activity.bookmarkAdapter.setFilter(null);	
				activity.bookmarkAdapter.reload();			
				activity.bookmarkAdapter.notifyDataSetChanged();	
										
			}	
			
			activity.searchButton.setImageResource(R.drawable.ic_btn_search);
			RateDialog.hideKeyboard(BookmarkListActivity.activity);
		
		}
		
	}

}
