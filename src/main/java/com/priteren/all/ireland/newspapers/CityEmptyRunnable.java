/*
 * Runnable tied to the activity whose run method does nothing.
 */
package com.priteren.all.ireland.newspapers;

class CityEmptyRunnable implements Runnable {

    final CityListActivity activity;

    CityEmptyRunnable(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
