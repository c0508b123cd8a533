/*
 * Single click listener for four views, chosen by view id. The share button sends a text share
 * intent. The ivSearch icon clears the search box. The search button starts a region search and
 * switches the activity into search mode. The ad image opens the advert URL and reports the click.
 * Exceptions from any branch are printed and do not reach the caller.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class MainButtonClickListener implements View.OnClickListener {

    final CityListActivity activity;

    MainButtonClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // checkRatePrompt runs right after the share chooser activity is started.
            if (v.getId() == R.id.btnshare) {
                activity.searchBox.clearFocus();
                RateDialog.hideKeyboard(activity.activity);
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Irish Newspapers");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Irish newspapers android application from http://goo.gl/LTHFEF");
                activity.startActivity(sharingIntent);
                RateDialog.checkRatePrompt(activity.activity);
            } else if (v.getId() == R.id.ivSearch) {
                // The icon clears only when there is text; setText("") also fires any TextWatcher
                // attached to the box.
                if (activity.searchBox.getText().toString().trim().length() > 0) {
                    activity.searchBox.setText("");
                    if (activity.cityAdapter != null && activity.cityAdapter.getCount() > 0) {
                        if (activity.cityAdapter != null) {
                            activity.listView.setAdapter(activity.cityAdapter);
                        }
                    }
                    activity.searchIcon.setImageResource(R.drawable.ic_btn_search);
                    RateDialog.hideKeyboard(activity.activity);
                }
            } else if (v.getId() == R.id.btnsearch) {
                RateDialog.hideKeyboard(activity.activity);
                RateDialog.checkRatePrompt(activity.activity);
                // This is the same start sequence as the Enter key listener. checkRatePrompt above
                // runs whether or not a search starts.
                if (activity.searchBox.getText().toString().trim().length() > 0) {
                    if (!activity.searchRunning) {
                        activity.searchQuery = activity.searchBox.getText().toString().trim();
                        if (!activity.searchQuery.equals(activity.lastQuery)) {
                            if (!activity.searchRunning) {
                                new CityRegionLoadTask(activity, activity.activity).execute(activity.searchQuery);
                                activity.searchRunning = true;
                                activity.listPagingBlocked = true;
                                activity.searchMode = true;
                                // searchPagingBlocked=false lets the scroll listener fetch the next page
                                // while searchMode is set. searchOffset and lastSearchOffset restart
                                // paging from zero.
                                activity.searchPagingBlocked = false;
                                activity.searchIcon.setImageResource(R.drawable.ic_menu_close_clear_cancel);
                                activity.searchOffset = 0;
                                activity.lastSearchOffset = 0;
                            }
                        }
                    }
                }
                // This runs on every press, even when a search is already running or the box is
                // blank.
                activity.lastQuery = activity.searchBox.getText().toString().trim();
            }
            else if (v.getId() == R.id.ivadview) {
                // The browser is opened before the connection check, so the URL opens even
                // offline. Only the click report is skipped.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // adUrl holds the advert's click URL and advertId its id, both set by
                // CityAdLoadTask.
                intent.setData(Uri.parse(activity.adUrl));
                activity.activity.startActivity(intent);
                if (RateDialog.checkConnection(activity.activity)) {
                    new CityAdClickTask(activity).execute(new String[]{activity.advertId});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
