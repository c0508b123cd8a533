package com.priteren.all.ireland.newspapers;

/**
 * Starts AddNewsDetailTask. It is posted through runOnUiThread because AsyncTask.execute must be
 * called from the UI thread.
 */
class AddNewspaperRunnable implements Runnable {
    final AddNewspaperClickListener owner;

    AddNewspaperRunnable(AddNewspaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AddNewsDetailTask task = new AddNewsDetailTask(owner.activity, owner.activity.activity);
        task.execute(new Void[0]);
    }
}
