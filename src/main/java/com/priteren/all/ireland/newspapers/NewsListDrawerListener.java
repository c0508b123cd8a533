package com.priteren.all.ireland.newspapers;

import android.view.View;

/**
 * Keeps isRefreshing equal to the drawer's open state; MenuToggleClickListener reads it.
 */
class NewsListDrawerListener implements android.support.v4.widget.j {
    final NewsListActivity activity;

    NewsListDrawerListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View drawerView, float slideOffset) {
    }

    @Override
    public void a(View drawerView) {
        activity.isRefreshing = true;
    }

    @Override
    public void b(View drawerView) {
        activity.isRefreshing = false;
    }

    @Override
    public void a(int newState) {
    }
}
