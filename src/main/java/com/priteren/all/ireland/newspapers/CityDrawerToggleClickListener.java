package com.priteren.all.ireland.newspapers;

import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Opens or closes the drawer from the start edge, based on the state kept by CityDrawerStateListener.
 */
class CityDrawerToggleClickListener implements android.view.View.OnClickListener {

    final CityListActivity activity;

    CityDrawerToggleClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every tap, whether the drawer is opening or closing.
        RateDialog.hideKeyboard(activity.activity);
        if (activity.drawerOpen) {
            activity.drawerLayout.closeDrawers();
        } else {
            // Gravity.START follows layout direction, so in right-to-left layouts the drawer opens
            // from the right.
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
