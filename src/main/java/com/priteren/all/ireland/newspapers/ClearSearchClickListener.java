/*
 * Clears the search box when it holds non-blank text, reloads the saved-news adapter, restores the
 * search icon and hides the keyboard; blank or whitespace-only text leaves everything as it is.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class ClearSearchClickListener implements View.OnClickListener {

	final NewsListAddedByUserActivity activity;

	ClearSearchClickListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		try {

			if (activity.searchInput.getText().toString().trim().length() > 0) {

				// setText("") also fires UserNewsSearchTextWatcher with empty text, which rebuilds the
				// adapter.
				activity.searchInput.setText("");

				// By now savedAdapter is the adapter the text watcher built for the empty text,
				// when one existed before.
				if (activity.savedAdapter != null) {
					activity.savedAdapter.reloadNews();
					activity.savedAdapter.notifyDataSetChanged();
				}

				activity.searchButton.setImageResource(R.drawable.ic_btn_search);
                RateDialog.hideKeyboard(NewsListAddedByUserActivity.activity);

			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

}
