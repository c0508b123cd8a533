package com.priteren.all.ireland.newspapers;

import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * syncRunning is true while a sync is running, so this blocks a second, concurrent sync.
 */
class SyncClickListener implements View.OnClickListener {

	final NewsListAddedByUserActivity activity;

	SyncClickListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		try {

			if (!activity.syncRunning) {

				if (RateDialog.checkConnection(NewsListAddedByUserActivity.activity)) {
					new SyncNewspapersTask(activity, NewsListAddedByUserActivity.activity).execute();
				}
			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

}
