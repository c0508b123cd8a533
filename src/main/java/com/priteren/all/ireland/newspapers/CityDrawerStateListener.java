/*
 * Keeps the activity's drawerOpen flag in line with the drawer's opened and closed callbacks.
 */
package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class CityDrawerStateListener implements DrawerLayout.DrawerListener {

    final CityListActivity activity;

    CityDrawerStateListener(CityListActivity activity) {
        this.activity = activity;
    }

    /**
     * Slide offsets and intermediate states leave drawerOpen alone; only the final opened or
     * closed callback changes it.
     */
    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    // Drawer opened
    @Override
    public void onDrawerOpened(View view) {
        // The toggle button reads drawerOpen to close the drawer again.
        activity.drawerOpen = true;
    }

    // Drawer closed
    @Override
    public void onDrawerClosed(View view) {
        activity.drawerOpen = false;
    }
}
