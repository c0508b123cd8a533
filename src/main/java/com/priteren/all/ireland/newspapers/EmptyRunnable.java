/*
 * Runnable whose run method does nothing; it only holds a NewsListActivity reference.
 */
package com.priteren.all.ireland.newspapers;

class EmptyRunnable implements Runnable {
    final NewsListActivity activity;

    EmptyRunnable(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
