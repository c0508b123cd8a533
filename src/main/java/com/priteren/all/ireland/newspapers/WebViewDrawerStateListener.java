/*
 * Mirrors the drawer's open and closed state into the activity's drawerOpen field, which the home
 * button reads to choose between closing and opening the drawer. Slide and state-change events are
 * ignored.
 */
package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class WebViewDrawerStateListener implements DrawerLayout.DrawerListener {
	final NewsWebViewActivity activity;
	
	
	WebViewDrawerStateListener(NewsWebViewActivity act) {
		this.activity =act;
		
	}

	public void onDrawerStateChanged(int newState) {

	}

	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	public void onDrawerOpened(View drawerView) {
		activity.drawerOpen = true;

	}
	

	public void onDrawerClosed(View drawerView) {
		activity.drawerOpen = false;
		
	}

}
