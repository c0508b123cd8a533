/*
 * Opens CitywiseNewsListActivity for the tapped city, reading the Record from the row tag that
 * CityAdapter.getView set, then runs the rate-prompt check. With FLAG_ACTIVITY_CLEAR_TOP, an
 * instance already in the task is brought forward and the activities above it are closed.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.CitywiseNewsListActivity;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class CityClickListener implements View.OnClickListener {
	final CityAdapter adapter;

	CityClickListener(CityAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		try {
			Record selectedCity=(Record)v.getTag();
			Intent intent = new Intent(adapter.context, CitywiseNewsListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Passes the city's id under the "id" key.
			intent.putExtra("id", selectedCity.getId());
			adapter.context.startActivity(intent);
			RateDialog.checkRatePrompt(adapter.context);
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
