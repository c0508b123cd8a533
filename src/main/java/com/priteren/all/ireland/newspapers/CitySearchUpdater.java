/*
 * Points the search adapter at the activity's current filteredCities and notifies it, so appended
 * search pages appear; any failure, such as a missing adapter, is logged.
 */
package com.priteren.all.ireland.newspapers;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;

class CitySearchUpdater implements Runnable {

	final CitySearchTask task;

	CitySearchUpdater(CitySearchTask citySearchTask) {
		this.task = citySearchTask;
	}

	@Override
	public void run() {

		try {
			task.cityActivity.searchAdapter.setCities(task.cityActivity.filteredCities);
			task.cityActivity.searchAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
