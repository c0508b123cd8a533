/*
 * Runnable that looks up the lladview LinearLayout in the NewsListActivity it holds and passes
 * that layout to AdManager.removeAd when run.
 */
package com.priteren.all.ireland.newspapers;

import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.util.AdManager;

class AdViewLayoutRunnable implements Runnable {
    final NewsListActivity activity;

    AdViewLayoutRunnable(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.removeAd((LinearLayout) activity.findViewById(R.id.lladview));
    }
}
