/*
 * Runnable queued by AddNewspaperClickListener that starts AddNewsDetailTask with the listener's
 * activity and that activity's activity field, passing no parameters.
 */
package com.priteren.all.ireland.newspapers;

class AddNewspaperRunnable implements Runnable {
    final AddNewspaperClickListener owner;

    AddNewspaperRunnable(AddNewspaperClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AddNewsDetailTask(owner.activity, owner.activity.activity).execute(new Void[0]);
    }
}
