/*
 * Filters the saved-news list as the search text changes, rebuilding the list adapter each time.
 * Empty text reloads every stored entry from the database into savedNews and switches the icon
 * back to search. Other text keeps the entries of savedNews whose name contains the trimmed query,
 * ignoring case, and shows the close icon.
 */
package com.priteren.all.ireland.newspapers;

import android.text.Editable;
import android.text.TextWatcher;

import com.priteren.all.ireland.newspapers.adapter.UserNewsListAdapter;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class UserNewsSearchTextWatcher implements TextWatcher {

	final NewsListAddedByUserActivity activity;

	UserNewsSearchTextWatcher(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before,
			int count) {

		try {

			// Empty search text reloads the full list from the database, also after a query that
			// matched nothing.
			if (activity.searchInput.getText().length() == 0) {

				if(activity.filteredAdapter != null && activity.filteredAdapter.getCount() > 0){
					activity.filteredAdapter.clear();
				}

				activity.searchButton.setImageResource(R.drawable.ic_btn_search);

				// With no savedAdapter yet, empty text only clears the filter and resets the icon.
				if (activity.savedAdapter != null) {
					NewsListAddedByUserActivity.savedNews = activity.newsDatabase.getUserNewsList();
					activity.savedAdapter = new UserNewsListAdapter(NewsListAddedByUserActivity.activity, NewsListAddedByUserActivity.savedNews, NewsListAddedByUserActivity.activity);
					activity.savedNewsList.setAdapter(activity.savedAdapter);
					activity.savedAdapter.notifyDataSetChanged();
					activity.savedAdapter.notifyDataSetInvalidated();
				}

			} else {

				// queryLength holds the trimmed query's length.
				activity.queryLength = activity.searchInput.getText()
						.toString().trim().length();
				activity.newsItems.clear();

				activity.searchButton
						.setImageResource(R.drawable.ic_menu_close_clear_cancel);

				// Filtering runs over savedNews, not the displayed list, so savedAdapter is
				// replaced by an adapter over newsItems while savedNews keeps every entry.
				for (int i = 0; i < NewsListAddedByUserActivity.savedNews.size(); i++) {

					// Names shorter than the query cannot contain it and are skipped; for " tim "
					// the query is "tim", so "Times" matches but "Ti" is skipped.
					if (activity.queryLength <= NewsListAddedByUserActivity.savedNews
							.get(i).getName().length()) {
						
						if (NewsListAddedByUserActivity.savedNews.get(i).getName()
								.toLowerCase()
								.contains(cs.toString().toLowerCase().trim())) {
							if (!activity.newsItems
									.contains(NewsListAddedByUserActivity.savedNews.get(i))) {
								activity.newsItems.add(NewsListAddedByUserActivity.savedNews
										.get(i));
							}
						}
					}

				}

				activity.savedAdapter = new UserNewsListAdapter(NewsListAddedByUserActivity.activity,
						activity.newsItems, NewsListAddedByUserActivity.activity);
				activity.savedNewsList.setAdapter(activity.savedAdapter);

			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

}
