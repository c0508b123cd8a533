/*
 * Click listener that dismisses the dialog it was built with; an exception from dismiss is printed
 * and not rethrown, so it does not reach the caller.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Dialog;
import android.view.View;

class SafeDismissClickListener implements View.OnClickListener {
    final NewsListActivity activity;
    final private Dialog dialog;

    SafeDismissClickListener(NewsListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
