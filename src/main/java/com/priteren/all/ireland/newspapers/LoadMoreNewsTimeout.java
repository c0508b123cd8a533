/*
 * Sleeps 70 seconds on its own thread. If the shared progress bar is still visible, it has the
 * load-more task publish an update that hides it.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class LoadMoreNewsTimeout implements Runnable {

    final LoadMoreNewsTask task;

    LoadMoreNewsTimeout(final LoadMoreNewsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(70 * 1000);
            if (NewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
                task.postProgress((Void[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
