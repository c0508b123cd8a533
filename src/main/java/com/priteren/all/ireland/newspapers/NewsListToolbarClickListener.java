/*
 * One click listener for several NewsListActivity toolbar views, which branches on the clicked
 * view's id. The share button sends a plain-text share intent, and the search icon clears a
 * non-empty query and restores the full list. The search button starts SearchNewsTask under the
 * same guards as the Enter key, and the ad image opens adUrl and, when online, reports the click.
 * An exception in any branch is printed and swallowed.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsListToolbarClickListener implements View.OnClickListener {
    final NewsListActivity activity;

    NewsListToolbarClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Each id matches at most one branch, so a click from any other view does nothing.
            if (v.getId() == R.id.btnshare) {
                // If no app handles ACTION_SEND, startActivity throws, the catch below swallows
                // the exception, and the rate prompt check is skipped.
                activity.searchInput.clearFocus();
                RateDialog.hideKeyboard(activity.activity);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Download Irish newspapers android application from http://share.example/app";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Irish Newspapers");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                activity.startActivity(sharingIntent);
                RateDialog.checkRatePrompt(activity.activity);
            } else if (v.getId() == R.id.ivSearch) {
                // If the box is already empty, this click does nothing.
                if (activity.searchInput.getText().toString().trim().length() > 0) {
                    activity.searchInput.setText("");
                    // The full list is restored only if it has rows.
                    if (activity.listAdapter != null && activity.listAdapter.getCount() > 0) {
                        activity.newsListView.setAdapter(activity.listAdapter);
                    }
                    NewsListActivity.searchImage.setImageResource(android.R.drawable.ic_menu_search);
                    RateDialog.hideKeyboard(activity.activity);
                }

            } else if (v.getId() == R.id.btnsearch) {

                RateDialog.hideKeyboard(activity.activity);

                RateDialog.checkRatePrompt(activity.activity);
                // Text that is only whitespace counts as empty, e.g. "  " trims to length 0 and
                // starts nothing.
                if (activity.searchInput.getText().toString().trim().length() > 0) {
                    // searchRunning blocks a second search while one is running, and a query equal
                    // to the last one does not start a new search.
                    if (!activity.searchRunning) {
                        activity.pendingQuery = activity.searchInput.getText().toString().trim();
                        if (!activity.pendingQuery.equals(activity.searchText)) {
                            if (!activity.searchRunning) {
                                new SearchNewsTask(activity, activity.activity).execute(activity.pendingQuery);
                                // After starting a search, later scrolling pages through results
                                // (searchMode) and the icon becomes a clear button.
                                activity.searchRunning = true;
                                activity.listPagingBlocked = true;
                                activity.searchMode = true;
                                activity.searchPagingBlocked = false;
                                NewsListActivity.searchImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                            }
                        }
                    }
                }
                // searchText is set from the box on every search-button click, even when a running
                // search meant none started. After that search ends, the same text will not search
                // again until it changes.
                activity.searchText = activity.searchInput.getText().toString().trim();

            } else if (v.getId() == R.id.ivadview) {
                // If no app handles the URI parsed from adUrl, startActivity throws and the click
                // is not reported.
                Intent i = new Intent(Intent.ACTION_VIEW);
                // adUrl is opened as a URI; NewsListAdClickTask then requests advertId only
                // when online.
                i.setData(Uri.parse(activity.adUrl));
                activity.activity.startActivity(i);
                if (RateDialog.checkConnection(activity.activity)) {
                    new NewsListAdClickTask(activity).execute(activity.advertId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
