/*
 * Drawer listener for BookmarkListActivity that copies the drawer's open state into the activity's
 * drawerOpen field, setting it true on open and false on close. The slide and state-change
 * callbacks do nothing, so the flag changes only once a drawer has fully opened or closed.
 */
package com.priteren.all.ireland.newspapers;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BookmarkDrawerListener implements DrawerLayout.DrawerListener {
    final BookmarkListActivity activity;

    BookmarkDrawerListener(BookmarkListActivity activity) {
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
