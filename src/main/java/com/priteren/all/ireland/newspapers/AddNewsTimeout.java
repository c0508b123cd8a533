/*
 * Sleeps 70 seconds on its own thread. If the shared progress bar still shows, it has the add task
 * publish code 0, which hides the spinner silently.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class AddNewsTimeout implements Runnable {

    final AddNewsTask task;

    AddNewsTimeout(final AddNewsTask task) {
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
