/*
 * Handles taps on the navigation drawer by closing it and comparing the tapped menuList label with
 * fixed strings. "Home" sends message 0 to each static handler that is set, then finishes this
 * activity. "MyList", "Irish Newspapers" and "Bookmarks" start their activity with
 * FLAG_ACTIVITY_CLEAR_TOP. "Rate the App" records the rating and opens the store review page. Any
 * other label only runs the keyboard hide and rate-prompt check that follow every tap.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class CityDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final CityListActivity activity;

    CityDrawerItemClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            activity.drawerLayout.closeDrawers();
            // The labels are distinct, so at most one of these separate if blocks matches a given
            // position.
            if (activity.menuList.get(position).equals("Home")) {
                // NewsListActivity gets the reload handler while the others get finish handlers.
                // Each is checked for null because a handler may not be set.
                if (NewsListActivity.reloadHandler != null){
                    NewsListActivity.reloadHandler.sendEmptyMessage(0);
                }
                if (CitywiseNewsListActivity.finishHandler != null) {
                    CitywiseNewsListActivity.finishHandler.sendEmptyMessage(0);
                }
                if (NewsListAddedByUserActivity.finishHandler != null) {
                    NewsListAddedByUserActivity.finishHandler.sendEmptyMessage(0);
                }
                if (BookmarkListActivity.finishHandler != null) {
                    BookmarkListActivity.finishHandler.sendEmptyMessage(0);
                }
                if (NewsWebViewActivity.finishHandler != null) {
                    NewsWebViewActivity.finishHandler.sendEmptyMessage(0);
                }
                // This includes CityListActivity's own static handler, and finish() is also called
                // directly after it.
                if (CityListActivity.finishHandler != null) {
                    CityListActivity.finishHandler.sendEmptyMessage(0);
                }
                activity.finish();
            }
            if (activity.menuList.get(position).equals("MyList")) {
                Intent intent = new Intent(activity.activity, NewsListAddedByUserActivity.class);
                // CLEAR_TOP removes any activities above an existing instance of the target, so
                // repeated taps don't stack copies.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }
            if (activity.menuList.get(position).equals("Irish Newspapers")) {
                Intent intent = new Intent(activity.activity, NewsListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }
            if (activity.menuList.get(position).equals("Bookmarks")) {
                Intent intent = new Intent(activity.activity, BookmarkListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }
            if (activity.menuList.get(position).equals("Rate the App")) {
                // The rated flag is saved before the store intent starts, so it stays set even if
                // startActivity throws and the catch below runs.
                RateDialog.saveRated(activity.activity, Boolean.TRUE);
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "com.priteren.all.ireland.newspapers" + "&write_review=true"));
                activity.activity.startActivity(intent);
            }
            // This runs after every tap, whichever label matched.
            RateDialog.hideKeyboard(activity.activity);
            RateDialog.checkRatePrompt(activity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
