/*
 * Toolbar click handler that branches on the clicked view id. Share sends a plain-text message
 * through ACTION_SEND. The search icon clears a non-empty query and returns to the main list. The
 * search button starts a new search, guarded the same way as SearchKeyListener. The ad image opens
 * adUrl and, when online, reports the click with CitywiseAdClickTask. Exceptions from any branch
 * are printed instead of propagated.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class ToolbarClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;

    ToolbarClickListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.btnshare) {
                activity.searchText.clearFocus();
                RateDialog.hideKeyboard(activity.activity);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Irish Newspapers");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download Irish newspapers android application from http://app.example/irish-newspapers");
                // With no chooser, the system picks the target app or asks the user. If no app
                // handles the intent, startActivity throws, the catch below prints it, and the
                // rate prompt is skipped.
                activity.startActivity(sendIntent);
                RateDialog.hideKeyboard(activity.activity);
                RateDialog.checkRatePrompt(activity.activity);
            } else if (view.getId() == R.id.ivSearch) {
                String query = activity.searchText.getText().toString().trim();
                if (query.length() > 0) {
                    // Only the text, the adapter and the icon are reset here; searchMode and the
                    // paging flags are left as they are.
                    activity.searchText.setText("");
                    if (activity.newsAdapter != null && activity.newsAdapter.getCount() > 0) {
                        activity.listView.setAdapter(activity.newsAdapter);
                    }
                    CitywiseNewsListActivity.searchIcon.setImageResource(R.drawable.ic_btn_search);
                    RateDialog.hideKeyboard(activity.activity);
                }
            } else if (view.getId() == R.id.btnsearch) {
                RateDialog.hideKeyboard(activity.activity);
                String query = activity.searchText.getText().toString().trim();
                if (query.length() > 0 && !activity.searchRunning) {
                    activity.searchQuery = activity.searchText.getText().toString().trim();
                    // lastQuery is still updated when no task starts, so pressing the button again
                    // with the same query starts nothing.
                    if (!activity.searchQuery.equals(activity.lastQuery) && !activity.searchRunning) {
                        new CitywiseSearchTask(activity, activity.activity).execute(new String[]{activity.searchQuery});
                        activity.searchRunning = true;
                        activity.listPagingBlocked = true;
                        activity.searchMode = true;
                        // searchPagingBlocked false allows ListScrollListener to fetch further pages
                        // for this query.
                        activity.searchPagingBlocked = false;
                        CitywiseNewsListActivity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
                    }
                    activity.lastQuery = activity.searchText.getText().toString().trim();
                }
                // The rate prompt check runs on every press of the search button, even with an
                // empty query.
                RateDialog.checkRatePrompt(activity.activity);
            } else if (view.getId() == R.id.ivadview) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.adUrl));
                activity.activity.startActivity(intent);

                // The ad opens whatever the connection state; only the click report needs a
                // connection.
                if (RateDialog.checkConnection(activity.activity)) {
                    new CitywiseAdClickTask(activity).execute(new String[]{activity.advertId});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
