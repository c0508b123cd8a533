package com.priteren.all.ireland.newspapers;

/**
 * A Runnable that does nothing when run.
 */
class EmptyRunnable2 implements Runnable {

    final CityListActivity activity;

    EmptyRunnable2(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
