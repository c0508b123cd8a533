package com.priteren.all.ireland.newspapers;

import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.util.AdManager;

/**
 * Removes the banner from the lladview container when run.
 */
class AdBannerRunnable implements Runnable {

    final CityListActivity activity;

    AdBannerRunnable(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.removeAd((LinearLayout) activity.findViewById(R.id.lladview));
    }
}
