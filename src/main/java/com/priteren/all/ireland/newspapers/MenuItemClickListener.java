/*
 * Drawer menu handler. It closes the drawer, then maps the tapped entry's label from the
 * activity's menuItems to an action. Home sends message 0 to other screens' finish handlers and
 * finishes this one. MyList, States and Bookmarks open their screens with FLAG_ACTIVITY_CLEAR_TOP,
 * and Rate the App records the rating and opens the store page. The keyboard is hidden and the
 * rate prompt check runs after any entry, and exceptions are printed.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final CitywiseNewsListActivity activity;

    MenuItemClickListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            activity.drawer.closeDrawers();
            // Labels are compared exactly, so an entry whose text differs in case or spacing
            // triggers no action.
            String menuItem = activity.menuItems.get(position);
            if (menuItem.equals("Home")) {
                // Screens whose static finishHandler is null are skipped; the others receive
                // message 0, the code that FinishHandler answers by finishing its activity.
                if (NewsListAddedByUserActivity.finishHandler != null) {
                    NewsListAddedByUserActivity.finishHandler.sendEmptyMessage(0);
                }
                if (NewsWebViewActivity.finishHandler != null) {
                    NewsWebViewActivity.finishHandler.sendEmptyMessage(0);
                }
                if (BookmarkListActivity.finishHandler != null) {
                    BookmarkListActivity.finishHandler.sendEmptyMessage(0);
                }
                if (CityListActivity.finishHandler != null) {
                    CityListActivity.finishHandler.sendEmptyMessage(0);
                }
                if (NewsWebViewActivity.finishHandler != null) {
                    NewsWebViewActivity.finishHandler.sendEmptyMessage(0);
                }
                activity.finish();
            }
            if (menuItem.equals("MyList")) {
                Intent intent = new Intent(activity.activity, NewsListAddedByUserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }

            if (menuItem.equals("States")) {

                Intent intent = new Intent(activity.activity, CityListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }
            if (menuItem.equals("Bookmarks")) {
                Intent intent = new Intent(activity.activity, BookmarkListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.activity.startActivity(intent);
            }
            if (menuItem.equals("Rate the App")) {
                // The rated flag is saved before the store opens, so it is recorded even if
                // startActivity throws.
                RateDialog.saveRated(activity.activity, true);
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
                activity.activity.startActivity(rate);
            }
            RateDialog.hideKeyboard(activity.activity);
            RateDialog.checkRatePrompt(activity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
