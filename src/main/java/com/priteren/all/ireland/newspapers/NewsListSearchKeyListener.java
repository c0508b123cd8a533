/*
 * Enter-key search for NewsListActivity. When the key is released it hides the keyboard, and for
 * non-blank trimmed text it starts SearchNewsTask unless a search is already running or the query
 * equals the last searched text. Starting a search puts the activity into search mode.
 */
package com.priteren.all.ireland.newspapers;

import android.view.KeyEvent;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsListSearchKeyListener implements View.OnKeyListener {
    final NewsListActivity activity;

    NewsListSearchKeyListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP starts a search, so one press searches once rather than on both the down
        // and the up event.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {

            RateDialog.hideKeyboard(activity.activity);

            if (activity.searchInput.getText().toString().trim().length() > 0) {
                if (!activity.searchRunning) {
                    activity.pendingQuery = activity.searchInput.getText().toString().trim();
                    if (!activity.pendingQuery.equals(activity.searchText)) {
                        if (!activity.searchRunning) {
                            new SearchNewsTask(activity, activity.activity).execute(activity.pendingQuery);
                            activity.searchRunning = true;
                            activity.listPagingBlocked = true;
                            activity.searchMode = true;
                            activity.searchPagingBlocked = false;
                            NewsListActivity.searchImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                        }
                    }
                    activity.searchText = activity.searchInput.getText().toString().trim();
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the text field still handles it.
        return false;
    }
}
