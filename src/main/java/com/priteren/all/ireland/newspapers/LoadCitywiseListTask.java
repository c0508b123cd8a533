package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

/**
 * @purpose this class is used to load the city wise newspaper list from the db
 */
public class LoadCitywiseListTask extends AsyncTask<Void, Void, LinkedList<Paper>> {
	final CitywiseNewsListActivity activity;
	int count;
	private LinkedList<Paper> items;
	NewsDatabase database;

	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity activity
	 * @param context
	 */
	public LoadCitywiseListTask(CitywiseNewsListActivity activity, Context context) {
		this.activity = activity;
		// This opens the database with the activity itself, unlike the other tasks, which pass
		// activity.context.
		database = new NewsDatabase(activity);
	}

	/**
	 * called by the system to the load items adapter to the list after
	 * background process
	 */
	protected void showItems(LinkedList<Paper> cityNews) {
		super.onPostExecute(cityNews);
		if (cityNews != null) {
			try {
				if (cityNews.size() > 0) {
					// Once an adapter exists only its favourites are refreshed; it reuses the same
					// papers list that loadItems appended to.
					if (activity.pagingStarted) {
						activity.newsAdapter.setFavouriteIds(activity.favouriteIds);
						activity.newsAdapter.notifyDataSetChanged();
					} else {
						activity.newsAdapter = new NewsAdapter(activity.context, cityNews, activity.context,
								activity.favouriteIds);
						activity.listView.setAdapter(activity.newsAdapter);
					}
					// The search bar is shown only when at least one paper was loaded.
					CitywiseNewsListActivity.searchLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
		}
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);
			CitywiseNewsListActivity.searchIcon.setVisibility(View.VISIBLE);

			activity.listPagingBlocked = false;
			// items.size() runs before the null test, so a failed load throws here, is logged, and
			// leaves listPagingBlocked false.
			if (items.size() == 0 && items != null) {
				activity.listPagingBlocked = true;
			}

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * if process waits more then 70 second then displays connection time out
	 * message on UI
	 */
	protected void showProgress(Void... progress) {
		// Only the timeout runnable publishes progress for this task, so every update means a
		// timeout.
		super.onProgressUpdate(progress);
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.INVISIBLE);
			RateDialog.showSimpleDialog(activity.context, "Connection time out");
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * this is called in the background process to get the newspapers from the
	 * db
	 */
	protected LinkedList<Paper> loadItems(Void... params) {
		try {

			items = database.getNewsByCity(activity.cityId);
			activity.favouriteIds = database.getUserNewsIds();
			// getNewsByCity gives the whole city at once, so a later page finds nothing new.
			if (count > 0) {
				items.clear();
			}
			activity.papers.addAll(items);
		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.logError(e);
			}
		}
		// The shared activity list is returned, not a copy, even if the query failed.
		return activity.papers;
	}

	/**
	 * lets the time out runnable publish progress of this task
	 */
	void publishTimeoutProgress(Void... values) {
		publishProgress(values);
	}

	/**
	 * called by the system before any background process starts to show loader
	 * on UI
	 */
	@Override
	protected void onPreExecute() {
		try {
			// count records the list size before loading, so loadItems knows the city is listed.
			count = activity.papers.size();
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new LoadCitywiseListTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		super.onPreExecute();

	}

	@Override
	protected LinkedList<Paper> doInBackground(Void... params) {
		return loadItems(params);
	}

	@Override
	protected void onPostExecute(LinkedList<Paper> items) {
		showItems(items);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		showProgress(values);
	}
}
