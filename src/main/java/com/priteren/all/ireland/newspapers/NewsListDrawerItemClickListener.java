/*
 * Handles taps on NewsListActivity's drawer list. It closes the drawers and compares the title at
 * the tapped position in drawerTitles with fixed labels to choose a destination, then hides the
 * keyboard and runs the rate prompt check. MyList, States and Bookmarks each open their activity
 * with FLAG_ACTIVITY_CLEAR_TOP, while Rate the App records the app as rated and opens a store
 * review page by market URI.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsListDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListActivity activity;

    NewsListDrawerItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.drawerLayout.closeDrawers();

            // Matching uses exact title text, so a title outside these four labels only closes the
            // drawers and runs the final two steps.
            if (activity.drawerTitles.get(position).equals("MyList")) {
                Intent i = new Intent(activity.activity, NewsListAddedByUserActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(i);
            }

            if (activity.drawerTitles.get(position).equals("States")) {
                Intent i = new Intent(activity.activity, CityListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(i);
            }

            if (activity.drawerTitles.get(position).equals("Bookmarks")) {
                Intent i = new Intent(activity.activity, BookmarkListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(i);
            }

            if (activity.drawerTitles.get(position).equals("Rate the App")) {
                RateDialog.saveRated(activity.activity, true);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
                activity.activity.startActivity(marketIntent);
            }

            RateDialog.hideKeyboard(activity.activity);
            RateDialog.checkRatePrompt(activity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
