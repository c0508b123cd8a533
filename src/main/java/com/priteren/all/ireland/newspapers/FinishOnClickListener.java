/*
 * Click listener that finishes the InternetConnectionActivity it was built with, so each click
 * closes that screen.
 */
package com.priteren.all.ireland.newspapers;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final InternetConnectionActivity activity;

    FinishOnClickListener(InternetConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
