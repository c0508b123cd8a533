/*
 * Watches the search box and switches the screen out of search mode when its trimmed text becomes
 * empty. Leaving search mode re-enables city paging and clears search results. It also puts the
 * city adapter back and resets the query fields. Any non-blank text only switches the icon to the
 * cancel image.
 */
package com.priteren.all.ireland.newspapers;

import android.text.Editable;
import android.text.TextWatcher;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class CitySearchTextWatcher implements TextWatcher {

    final CityListActivity activity;

    CitySearchTextWatcher(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Whitespace-only text counts as empty because of trim.
            if (s.toString().trim().length() == 0) {
                activity.listPagingBlocked = false;
                if (activity.searchAdapter != null && activity.searchAdapter.getCount() > 0) {
                    activity.searchAdapter.clear();
                }
                activity.searchIcon.setImageResource(R.drawable.ic_btn_search);
                // The city list is put back only if it has items; otherwise the list view keeps
                // its current adapter.
                if (activity.cityAdapter != null && activity.cityAdapter.getCount() > 0) {
                    activity.listView.setAdapter(activity.cityAdapter);
                    activity.cityAdapter.notifyDataSetChanged();
                    activity.cityAdapter.notifyDataSetInvalidated();
                }
                activity.searchQuery = activity.searchBox.getText().toString().trim();
                activity.searchMode = false;
                // searchMode=false and searchPagingBlocked=true send later scroll loads back to normal
                // city paging. Clearing lastQuery lets the same text be searched again.
                activity.searchPagingBlocked = true;
               activity.searchQuery = "";
               activity.lastQuery = "";
            } else {
                // Non-blank text changes only the icon; searches start from the key or button
                // listeners.
                activity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
