package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Keeps activity.drawerOpen in step with the drawer. DrawerToggleClickListener reads it to choose
 * between b() and e(START).
 */
class DrawerStateListener implements android.support.v4.widget.j {
    final CitywiseNewsListActivity activity;

    DrawerStateListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View drawerView) {
        activity.drawerOpen = true;
    }

    @Override
    public void a(View drawerView, float slideOffset) {

    }


    @Override
    public void a(int newState) {
    }

    @Override
    public void b(View view) {
        activity.drawerOpen = false;
    }
}
