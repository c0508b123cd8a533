/*
 * Click handler that hides the keyboard and toggles the activity's drawer: it closes all drawers
 * when drawerOpen is true and opens the start drawer otherwise.
 */
package com.priteren.all.ireland.newspapers;

import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class DrawerToggleClickListener implements View.OnClickListener {
    final CitywiseNewsListActivity activity;

    DrawerToggleClickListener(CitywiseNewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RateDialog.hideKeyboard(activity.activity);

        // drawerOpen is kept up to date by DrawerStateListener, not by this click.
        if (activity.drawerOpen) {
            activity.drawer.closeDrawers();
        } else {
            activity.drawer.openDrawer(Gravity.START);
        }
    }
}
