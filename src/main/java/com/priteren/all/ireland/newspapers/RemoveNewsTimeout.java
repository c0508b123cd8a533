/*
 * Sleeps 70 seconds on its own thread. If the shared progress bar still shows, it makes the remove
 * task publish code 0, which shows the time-out dialog.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class RemoveNewsTimeout implements Runnable {

    final RemoveNewsTask task;

    RemoveNewsTimeout(final RemoveNewsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(70 * 1000);
            if (NewsListActivity.progressBar.getVisibility() == View.VISIBLE) {
                task.postProgress(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
