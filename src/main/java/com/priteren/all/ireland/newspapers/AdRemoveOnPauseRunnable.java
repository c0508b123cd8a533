/*
 * Runnable that looks up the lladview layout in the held activity and hands it to
 * AdManager.removeAd; the cast assumes that view is a LinearLayout.
 */
package com.priteren.all.ireland.newspapers;

import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.util.AdManager;

class AdRemoveOnPauseRunnable implements Runnable {
    final CitywiseNewsListActivity activity;

    AdRemoveOnPauseRunnable(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.removeAd((LinearLayout) activity.findViewById(R.id.lladview));
    }
}
