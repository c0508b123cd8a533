package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Keeps the activity's isSyncing flag equal to whether the drawer is open.
 */
class DrawerListener implements android.support.v4.widget.j {

	final NewsListAddedByUserActivity activity;

	DrawerListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int newState) {

	}

	@Override
	public void a(View drawerView, float slideOffset) {

	}

	@Override
	public void a(View drawerView) {
		// Set on open; the toggle button reads it to decide whether to close or open.
		activity.isSyncing = true;
	}

	@Override
	public void b(View drawerView) {
		activity.isSyncing = false;
	}

}
