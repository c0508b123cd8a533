/*
 * Handles taps in the bookmark screen's navigation drawer. It closes the drawer, reads the tapped
 * label from the activity's menuList by position and acts on it, then hides the keyboard and runs
 * the rate-prompt check after every tap. Labels are compared as fixed strings, so a label with no
 * branch here, such as "Bookmarks", only gets the keyboard and rate-prompt steps.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class BookmarkDrawerItemClickListener implements AdapterView.OnItemClickListener {

	final BookmarkListActivity activity;

	BookmarkDrawerItemClickListener(BookmarkListActivity act) {
		this.activity = act;
	}

	// get the click category name
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			activity.drawerLayout.closeDrawers();
			String selected = activity.menuList.get(position);
			// Home sends an empty message 0 to each other screen whose static handler is set,
			// skips any that are null, then finishes the bookmark screen.
			if (selected.equals("Home")) {
				if (NewsListAddedByUserActivity.finishHandler != null) {
					NewsListAddedByUserActivity.finishHandler
							.sendEmptyMessage(0);
				}
				if (NewsWebViewActivity.finishHandler != null) {
					NewsWebViewActivity.finishHandler.sendEmptyMessage(0);
				}
				if (CityListActivity.finishHandler != null) {
					CityListActivity.finishHandler.sendEmptyMessage(0);
				}
				if (CitywiseNewsListActivity.reloadHandler != null) {
					CitywiseNewsListActivity.reloadHandler.sendEmptyMessage(0);
				}
				activity.finish();
			}
			if (selected.equals("MyList")) {
				Intent intent = new Intent(BookmarkListActivity.activity,
						NewsListAddedByUserActivity.class);
				// CLEAR_TOP finishes the activities above an existing instance of the target in
				// the task instead of stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				BookmarkListActivity.activity.startActivity(intent);
			}
			if (selected.equals("States")) {
				Intent intent = new Intent(BookmarkListActivity.activity,
						CityListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				BookmarkListActivity.activity.startActivity(intent);
			}
			if (selected.equals("Rate the App")) {
				RateDialog.saveRated(BookmarkListActivity.activity, true);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
				BookmarkListActivity.activity.startActivity(intent);
			}

			RateDialog.hideKeyboard(BookmarkListActivity.activity);
			RateDialog
					.checkRatePrompt(BookmarkListActivity.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
