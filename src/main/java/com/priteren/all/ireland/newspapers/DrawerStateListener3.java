package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Tracks whether the drawer is open, so the toggle button knows whether to close or open it.
 */
class DrawerStateListener3 implements android.support.v4.widget.j {

    final CityListActivity activity;

    DrawerStateListener3(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(View view, float v) {

    }

    // Drawer opened
    @Override
    public void a(View view) {
        // searchVisible here means the drawer is open.
        activity.searchVisible = true;
    }

    // Drawer closed
    @Override
    public void b(View view) {
        activity.searchVisible = false;
    }
}
