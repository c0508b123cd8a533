package com.priteren.all.ireland.newspapers;

import android.view.View;

class DrawerStateListener2 implements android.support.v4.widget.j {
	final NewsWebViewActivity activity;
	
	
	DrawerStateListener2(NewsWebViewActivity act) {
		this.activity =act;
		
	}

	public void a(int newState) {

	}

	public void a(View drawerView, float slideOffset) {

	}

	public void a(View drawerView) {
		activity.loadingFlag = true;

	}
	

	public void b(View drawerView) {
		activity.loadingFlag = false;
		
	}

}
