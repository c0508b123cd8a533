package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Tracks whether the bookmarks drawer is open; slide and state callbacks are ignored.
 */
class BookmarkDrawerListener implements android.support.v4.widget.j {
    final BookmarkListActivity activity;

    BookmarkDrawerListener(BookmarkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View drawerView, float slideOffset) {
    }

    @Override
    public void a(View drawerView) {
        // Called when the drawer opens.
        activity.drawerOpened = true;
    }

    @Override
    public void b(View drawerView) {
        // Called when the drawer closes.
        activity.drawerOpened = false;
    }

    @Override
    public void a(int newState) {
    }
}
