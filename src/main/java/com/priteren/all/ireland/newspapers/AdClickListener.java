package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.RateDialog;

/**
 * Opens the in-house ad's link and, when online, reports the click with the ad id.
 */
class AdClickListener implements View.OnClickListener{

	final NewsListAddedByUserActivity activity;

	AdClickListener(NewsListAddedByUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			int id = v.getId();
			if(id == R.id.ivadview){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// adUrl is set only by AdLoadTask; if it is still null, Uri.parse throws and
				// the catch below swallows it.
				intent.setData(Uri.parse(activity.adUrl));
				NewsListAddedByUserActivity.activity.startActivity(intent);
				if(RateDialog.checkConnection(NewsListAddedByUserActivity.activity)){
					new UserNewsAdClickTask(activity).execute(activity.advertId);
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

}
