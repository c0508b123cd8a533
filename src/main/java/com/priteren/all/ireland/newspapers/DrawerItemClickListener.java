/*
 * Handles taps on drawer entries by comparing the title text at the tapped position, so the titles
 * must match these English strings exactly. Home signals the other screens through their static
 * handlers and then finishes this one; States and Bookmarks open their screens with CLEAR_TOP;
 * Rate the App records the rating and opens the store review page. After any entry the keyboard is
 * hidden and the rate prompt is checked.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class DrawerItemClickListener implements
AdapterView.OnItemClickListener {

	final NewsListAddedByUserActivity activity;

	DrawerItemClickListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {

			activity.drawerLayout.closeDrawers();

			// Each static handler is null-checked before it is sent message 0; this activity's own
			// handler is included, and finish() follows either way.
			if (activity.drawerTitles.get(position).equals("Home")) {
				if (NewsListActivity.reloadHandler != null) {
					NewsListActivity.reloadHandler.sendEmptyMessage(0);
				}

				if(CitywiseNewsListActivity.finishHandler != null){
					CitywiseNewsListActivity.finishHandler.sendEmptyMessage(0);
				}

				if(NewsListAddedByUserActivity.finishHandler != null){
					NewsListAddedByUserActivity.finishHandler.sendEmptyMessage(0);
				}

				if(BookmarkListActivity.finishHandler != null){
					BookmarkListActivity.finishHandler.sendEmptyMessage(0);
				}

				if(NewsWebViewActivity.finishHandler != null){
					NewsWebViewActivity.finishHandler.sendEmptyMessage(0);
				}

				if(CityListActivity.finishHandler != null){
					CityListActivity.finishHandler.sendEmptyMessage(0);
				}

				activity.finish();
			}

			if (activity.drawerTitles.get(position).equals("States")) {
				Intent intent = new Intent(NewsListAddedByUserActivity.activity, CityListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NewsListAddedByUserActivity.activity.startActivity(intent);
			}

			if (activity.drawerTitles.get(position).equals("Bookmarks")) {
				Intent intent = new Intent(NewsListAddedByUserActivity.activity, BookmarkListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				NewsListAddedByUserActivity.activity.startActivity(intent);
			}

			if (activity.drawerTitles.get(position).equals("Rate the App")) {
				// The rated flag is saved before the store is opened, so it stays set even if
				// nothing handles the market link and startActivity throws; the catch then skips
				// the keyboard and rate-prompt calls below.
				RateDialog.saveRated(NewsListAddedByUserActivity.activity, true);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
				NewsListAddedByUserActivity.activity.startActivity(intent);
			}

			RateDialog.hideKeyboard(NewsListAddedByUserActivity.activity);
			RateDialog.checkRatePrompt(NewsListAddedByUserActivity.activity);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
