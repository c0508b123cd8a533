/*
 * Runnable queued by NewsListAddNewspaperClickListener that starts a new AddNewsTask for the
 * listener's activity when run.
 */
package com.priteren.all.ireland.newspapers;

class StartAddNewspaperTaskRunnable implements Runnable {
    final NewsListAddNewspaperClickListener owner;

    StartAddNewspaperTaskRunnable(NewsListAddNewspaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AddNewsTask(owner.activity, owner.activity.activity).execute();
    }
}
