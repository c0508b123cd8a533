/*
 * Fetches the next page of search results for the query passed to execute and appends it to the
 * activity's filteredCities, which the search adapter displays. The background step advances
 * searchOffset, keeping the old value in lastSearchOffset, and then queries. The UI step appends
 * the page and refreshes the adapter through CitySearchUpdater when searchPageStarted is set. It
 * then hides the progress bar and clears searchPagingBlocked. A CitySearchTimer started in
 * onPreExecute hides a still-visible bar after 70 seconds.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

public class CitySearchTask extends AsyncTask<String, Void, LinkedList<Record>> {

	final CityListActivity cityActivity;
	private LinkedList<Record> searchResults;
	NewsDatabase dbHelper;
	String searchQuery;
	int resultCount;

	public CitySearchTask(CityListActivity activity, Context context) {
		this.cityActivity = activity;
		this.dbHelper = new NewsDatabase(activity);
	}

	protected LinkedList<Record> searchCities(String... args) {

		try {
			searchQuery = args[0];
			// While searchOffset is below cityCount it moves before the query. With searchOffset 0
			// and pageSize 20, rows 20-39 are read; once it reaches cityCount, the same offset is
			// read again.
			if (cityActivity.searchOffset < cityActivity.cityCount) {
				cityActivity.lastSearchOffset = cityActivity.searchOffset;
				cityActivity.searchOffset = cityActivity.searchOffset
						+ cityActivity.pageSize;
			}
			searchResults = dbHelper.searchCityPage(searchQuery,
					cityActivity.searchOffset, cityActivity.pageSize);
		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.log(e);
			}
		}
		return cityActivity.filteredCities;
	}

	protected void applySearchResults(LinkedList<Record> result) {
		super.onPostExecute(result);
		try {
			// Appended here on the UI thread, as the search adapter shows filteredCities.
			cityActivity.filteredCities.addAll(searchResults);
			if (result != null && result.size() > 0 && cityActivity.searchPageStarted) {
				// onPostExecute already runs on the UI thread, where runOnUiThread executes the
				// updater immediately rather than queuing it.
				cityActivity.runOnUiThread(new CitySearchUpdater(this));			
			}

			if (searchResults != null && searchResults.size() == 0) {
				RateDialog.showToast(cityActivity.activity, "No Cities Found",
						Toast.LENGTH_SHORT);
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		try {
			CityListActivity.progressBar.setVisibility(View.GONE);
			cityActivity.searchTask.cancel(true);
			// Cleared in a separate try block so paging unblocks even if the append or the toast
			// threw.
			cityActivity.searchPagingBlocked = false;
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
	protected LinkedList<Record> doInBackground(String... query) {
		return searchCities(query);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Record> result) {
		applySearchResults(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			resultCount = cityActivity.filteredCities.size();

			CityListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new CitySearchTimer(this)).start();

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
