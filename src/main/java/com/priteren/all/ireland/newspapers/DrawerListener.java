/*
 * Listens to the drawer and mirrors its open state into the activity, where
 * UserNewsDrawerToggleClickListener reads it to decide whether a tap opens or closes the drawer;
 * slide and state changes are ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the activity's drawerOpen flag equal to whether the drawer is open.
 */
class DrawerListener implements DrawerLayout.DrawerListener {

	final NewsListAddedByUserActivity activity;

	DrawerListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.drawerOpen = true;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		activity.drawerOpen = false;
	}

}
