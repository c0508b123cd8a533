/*
 * Loads the next page of cities from NewsDatabase off the UI thread and appends it to
 * CityListActivity's shared cities list. The list adapter is built on the first page and only
 * notified on later ones. In the background the task reads and advances the activity's offset and
 * lastOffset. On the UI thread it updates the static progress bar, search icon and search layout
 * and clears listPagingBlocked. onPreExecute starts a CityLoadTimer, which after 70 seconds hides
 * a still-visible progress bar through publishTimeout.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.CityAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

public class CityLoadTask extends AsyncTask<Void, Void, LinkedList<Record>> {

	final CityListActivity cityActivity;
	private LinkedList<Record> loadedCities;
	NewsDatabase dbHelper;
	int initialCount;

	public CityLoadTask(CityListActivity activity, Context context) {
		this.cityActivity = activity;
		this.dbHelper = new NewsDatabase(activity);
	}

	protected LinkedList<Record> loadCities(Void... params) {

		try {
			loadedCities = dbHelper.getCityPage(cityActivity.offset,
					cityActivity.pageSize);
			// The offset advances only while it is below cityCount. With offset 0, pageSize 20 and
			// cityCount 50, rows 0-19 are read, lastOffset becomes 0 and offset becomes 20; at
			// offset 60 it stays put.
			if (cityActivity.offset < cityActivity.cityCount) {
				cityActivity.lastOffset = cityActivity.offset;
				cityActivity.offset = cityActivity.offset
						+ cityActivity.pageSize;
			}

		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.log(e);
			}
		}
		// Returns the activity's cities list itself, not the new page, so result in applyCities is
		// the same list object the page gets appended to.
		return cityActivity.cities;
	}

	protected void applyCities(LinkedList<Record> result) {
		super.onPostExecute(result);
		try {
			// Appended here on the UI thread, as the adapter shows cities.
			cityActivity.cities.addAll(loadedCities);

			// result and cities are the same list, so this size check sees the list after the
			// append: a first page of 20 grows it from 0 to 20 and passes.
			if (result != null && result.size() > 0) {
				if (cityActivity.pagingStarted) {
					if (cityActivity.cityAdapter != null) {
						cityActivity.cityAdapter.notifyDataSetChanged();
					}
				} else {
					cityActivity.cityAdapter = new CityAdapter(cityActivity,
							result);
					cityActivity.listView.setAdapter(cityActivity.cityAdapter);
				}
				CityListActivity.searchLayout.setVisibility(View.VISIBLE);
			}

			if (loadedCities != null && loadedCities.size() == 0) {
				RateDialog.showToast(cityActivity.activity, "No Cities Found",
						Toast.LENGTH_SHORT);
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		try {
			CityListActivity.progressBar.setVisibility(View.GONE);
			CityListActivity.searchIcon.setVisibility(View.VISIBLE);
			cityActivity.fetchTask.cancel(true);
			cityActivity.listPagingBlocked = false;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

	protected void reportProgress(Void... progress) {
		super.onProgressUpdate(progress);
		try {

			CityListActivity.progressBar.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
			ErrorLogger.log(e);
		}

	}

	// lets the timeout runnable publish progress from outside the task
	void publishTimeout() {
		publishProgress((Void[]) null);
	}

	@Override
	protected LinkedList<Record> doInBackground(Void... param) {
		return loadCities(param);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Record> result) {
		applyCities(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			initialCount = cityActivity.cities.size();

			CityListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new CityLoadTimer(this)).start();

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		reportProgress(progress);
	}
}
