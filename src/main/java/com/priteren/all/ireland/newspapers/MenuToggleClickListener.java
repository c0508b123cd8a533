/*
 * Menu button handler for NewsListActivity: it hides the keyboard through RateDialog.hideKeyboard,
 * then closes every drawer if drawerOpen is true, or else opens the drawer on the start edge. Each
 * click therefore toggles the drawer.
 */
package com.priteren.all.ireland.newspapers;

import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class MenuToggleClickListener implements View.OnClickListener {
    final NewsListActivity activity;

    MenuToggleClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RateDialog.hideKeyboard(activity.activity);
        // drawerOpen is set by NewsListDrawerListener while the drawer is open.
        if (activity.drawerOpen) {
            activity.drawerLayout.closeDrawers();
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
