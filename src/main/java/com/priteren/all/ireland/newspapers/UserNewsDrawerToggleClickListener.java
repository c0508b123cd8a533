/*
 * Toggles the navigation drawer from a button, hiding the keyboard and checking the rate prompt
 * first.
 */
package com.priteren.all.ireland.newspapers;

import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Opens or closes the drawer depending on the drawerOpen flag that DrawerListener keeps.
 */
class UserNewsDrawerToggleClickListener implements View.OnClickListener {

	final NewsListAddedByUserActivity activity;

	UserNewsDrawerToggleClickListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		try {

			RateDialog.hideKeyboard(NewsListAddedByUserActivity.activity);

			RateDialog.checkRatePrompt(NewsListAddedByUserActivity.activity);

			if (activity.drawerOpen) {
				activity.drawerLayout.closeDrawers();
			} else {
				// Gravity.START opens the drawer on the layout's start edge, the left in
				// left-to-right layouts.
				activity.drawerLayout.openDrawer(Gravity.START);
			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

}
