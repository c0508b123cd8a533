/*
 * Starts a region search when Enter is released in the search box. The query must be non-blank and
 * differ from lastQuery, and no search may be running. Starting a search switches the activity
 * into search mode and resets the search offsets.
 */
package com.priteren.all.ireland.newspapers;

import android.view.KeyEvent;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class CitySearchKeyListener implements View.OnKeyListener {

    final CityListActivity activity;

    CitySearchKeyListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Checking ACTION_UP means a single press triggers this once, not once on down and again
        // on up.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            RateDialog.hideKeyboard(activity.activity);
            if (activity.searchBox.getText().toString().trim().length() > 0) {
                if (!activity.searchRunning) {
                    activity.searchQuery = activity.searchBox.getText().toString().trim();
                    // Repeating the last query starts no task, though lastQuery is still rewritten
                    // below.
                    if (!activity.searchQuery.equals(activity.lastQuery)) {
                        if (!activity.searchRunning) {
                            new CityRegionLoadTask(activity, activity.activity).execute(activity.searchQuery);
                            activity.searchRunning = true;
                            activity.listPagingBlocked = true;
                            activity.searchMode = true;
                            activity.searchPagingBlocked = false;
                            activity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
                            activity.searchOffset = 0;
                            activity.lastSearchOffset = 0;
                        }
                    }
                    // Unlike the button, this updates lastQuery only when no search is active.
                    activity.lastQuery = activity.searchBox.getText().toString().trim();
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the view still handles Enter itself.
        return false;
    }
}
