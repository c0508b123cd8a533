/*
 * Key listener on the search box. On Enter it hides the keyboard and checks the trimmed query. If
 * the query is non-empty, differs from lastQuery and no search is running, it starts
 * CitywiseSearchTask and switches the activity into search mode. It returns false, so the key
 * event is not consumed.
 */
package com.priteren.all.ireland.newspapers;

import android.view.KeyEvent;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class SearchKeyListener implements View.OnKeyListener {
    final CitywiseNewsListActivity activity;

    SearchKeyListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        try {
            // The search fires once per release of the Enter key.
            if ((keyEvent.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                RateDialog.hideKeyboard(activity.activity);
                String query = activity.searchText.getText().toString().trim();
                // lastQuery is updated even when no search starts, so repeating a query does
                // nothing; for example, pressing Enter twice on "cork" runs one search.
                if (query.length() > 0 && !activity.searchRunning) {
                    activity.searchQuery = activity.searchText.getText().toString().trim();
                    if (!activity.searchQuery.equals(activity.lastQuery) && !activity.searchRunning) {

                        new CitywiseSearchTask(activity, activity.activity).execute(new String[]{activity.searchQuery});
                        activity.searchRunning = true;
                        // While a search runs, list paging is blocked and search paging is opened
                        // for ListScrollListener.
                        activity.listPagingBlocked = true;
                        activity.searchMode = true;
                        activity.searchPagingBlocked = false;
                        CitywiseNewsListActivity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
                    }
                    activity.lastQuery = activity.searchText.getText().toString().trim();
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }
}
