package com.priteren.all.ireland.newspapers;

import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Opens or closes the drawer depending on the drawerOpen flag that DrawerListener keeps.
 */
class DrawerToggleClickListener2 implements View.OnClickListener {

	final NewsListAddedByUserActivity activity;

	DrawerToggleClickListener2(NewsListAddedByUserActivity activity) {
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
				activity.drawerLayout.openDrawer(Gravity.START);
			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

}
