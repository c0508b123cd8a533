/*
 * Searches newspapers by name on a background thread and shows the matches in the activity's list.
 * onPreExecute shows the shared progress bar and starts a CitywiseSearchTimeout thread.
 * searchNewspapers replaces activity.newsItems and favouriteIds from the database, and showResults
 * builds a new search adapter on that list, then hides the bar and clears searchRunning. If the
 * bar is still visible after 70 seconds, the timeout publishes progress and showProgress hides it.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

/**
 * @purpose this class is used to search the newspapers by name from the city
 *          screen's search box
 */
public class CitywiseSearchTask extends AsyncTask<String, Void, LinkedList<Paper>> {
	final CitywiseNewsListActivity activity; 
	String query;
	NewsDatabase database;

	
	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity class and
	 * @param context
	 */
	public CitywiseSearchTask(CitywiseNewsListActivity activity, Context context) {
		this.activity = activity;
		database = new NewsDatabase(activity.context);
	}

	/**
	 * this method is used to load the newspaper objects on list by the search
	 * query
	 */
	protected LinkedList<Paper> searchNewspapers(String... params) {
		try {
			// query is stored but not used; the search uses activity.searchQuery.
			query = params[0];
			// The list is replaced here, not appended to; AppendNewspaperListTask later adds to
			// this same list.
			activity.newsItems = database.searchNewsByName(activity.searchQuery);
			activity.favouriteIds = database.getUserNewsIds();
		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.logError(e);
			}
		}

		// If the search threw, this returns whatever newsItems held before, so a previous list can
		// be shown again.
		return activity.newsItems;

	}

	protected void showResults(LinkedList<Paper> results) {
		super.onPostExecute(results);

		try {
			if (results != null && results.size() > 0) {
				activity.searchAdapter = new NewsAdapter(activity.context, results, activity.context,
						activity.favouriteIds);
				// Favourites are set again and the list is redrawn only when previousItems holds
				// at least one item.
				if (activity.searchAdapter != null && activity.previousItems != null
						&& activity.previousItems.size() > 0) {
					activity.searchAdapter.setFavouriteIds(activity.favouriteIds);
					activity.searchAdapter.notifyDataSetChanged();
				}
				activity.listView.setAdapter(activity.searchAdapter);
			} else {
				// An empty or null result still gets its own adapter, so the old rows are cleared
				// from the list.
				activity.searchAdapter = new NewsAdapter(activity.context, results, activity.context,
						activity.favouriteIds);
				activity.listView.setAdapter(activity.searchAdapter);
				RateDialog.showToast(activity.context, "No Newspaper Found", Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		// This is a separate try, so the bar is hidden and searchRunning is reset even if the
		// adapter step threw.
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);
			activity.searchRunning = false;
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	protected void showProgress(Void... progress) {
		super.onProgressUpdate(progress);
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * lets the time out runnable publish progress of this task
	 */
	void publishTimeoutProgress(Void... values) {
		// publishProgress is protected, so the timeout runnable can only reach it through this
		// method.
		publishProgress(values);
	}

	@Override
	protected LinkedList<Paper> doInBackground(String... params) {
		return searchNewspapers(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Paper> results) {
		showResults(results);
	}

	@Override
	protected void onPreExecute() {
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new CitywiseSearchTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		showProgress(progress);
	}

}
