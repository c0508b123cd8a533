/*
 * Runs a city search from offset 0 in the background and puts a new CityAdapter over the results
 * into the activity's list view, so each run replaces what the list showed. The search text comes
 * from the activity's searchQuery; the argument passed to execute is only stored in regionQuery.
 * On the UI thread it hides the progress bar and clears searchRunning. A CityRegionTimer started
 * in onPreExecute hides a still-visible bar after 70 seconds.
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

public class CityRegionLoadTask extends AsyncTask<String, Void, LinkedList<Record>> {

	final CityListActivity cityActivity;
	NewsDatabase dbHelper;
	String regionQuery;

	public CityRegionLoadTask(CityListActivity activity, Context context) {
		this.cityActivity = activity;
		this.dbHelper = new NewsDatabase(activity);
	}

	protected LinkedList<Record> loadRegionCities(String... args) {

		try {
			regionQuery = args[0];
			// The page is assigned to filteredCities rather than appended, replacing any earlier
			// search results with the first pageSize rows.
			cityActivity.filteredCities = dbHelper.searchCityPage(cityActivity.searchQuery, 0,
					cityActivity.pageSize);

		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.log(e);
			}
		}
		return cityActivity.filteredCities;
	}

	protected void applyRegionCities(LinkedList<Record> result) {
		super.onPostExecute(result);
		try {

			if (result != null && result.size() > 0) {
				cityActivity.searchAdapter = new CityAdapter(cityActivity.activity,result);
				if(cityActivity.searchAdapter != null && cityActivity.selectedIds != null && cityActivity.selectedIds.size() > 0){
					cityActivity.searchAdapter.notifyDataSetChanged();					
				}
				cityActivity.listView.setAdapter(cityActivity.searchAdapter);		
			} else {	
				cityActivity.searchAdapter = new CityAdapter(cityActivity.activity,result);
				cityActivity.listView.setAdapter(cityActivity.searchAdapter);	
				RateDialog.showToast(cityActivity.activity, "No Cities Found", Toast.LENGTH_SHORT);
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		try {

			CityListActivity.progressBar.setVisibility(View.GONE);
			// searchRunning is reset even when the result handling above threw, because it sits in
			// its own try block.
			cityActivity.searchRunning = false;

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
		return loadRegionCities(query);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Record> result) {
		applyRegionCities(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			
			CityListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new CityRegionTimer(this)).start();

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
