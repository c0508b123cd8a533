/*
 * Drawer listener for NewsListActivity: onDrawerOpened sets drawerOpen to true and onDrawerClosed
 * sets it to false. The slide and state-change callbacks are empty, so during a drag the flag
 * keeps its previous value until the drawer settles open or closed.
 */
package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps drawerOpen equal to the drawer's open state; MenuToggleClickListener reads it.
 */
class NewsListDrawerListener implements DrawerLayout.DrawerListener {
    final NewsListActivity activity;

    NewsListDrawerListener(NewsListActivity activity) {
        this.activity = activity;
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

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
