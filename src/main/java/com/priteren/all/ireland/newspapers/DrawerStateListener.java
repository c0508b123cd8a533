package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps activity.drawerOpen in step with the drawer. DrawerToggleClickListener reads it to choose
 * between closeDrawers() and openDrawer(START).
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
    final CitywiseNewsListActivity activity;

    DrawerStateListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.drawerOpen = true;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }


    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerClosed(View view) {
        activity.drawerOpen = false;
    }
}
