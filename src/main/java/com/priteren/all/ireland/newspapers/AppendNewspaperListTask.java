package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

/**
 * @purpose this class is used to load the newspaper list from the db for the
 *          search query
 */
public class AppendNewspaperListTask extends AsyncTask<String, Void, LinkedList<Paper>> {
	final CitywiseNewsListActivity activity;
	int count;
	private LinkedList<Paper> items;
	String query;
	NewsDatabase database;


	/**
	 * @param activity
	 *            object of CitywiseNewsListActivity activity and
	 * @param context
	 */
	public AppendNewspaperListTask(CitywiseNewsListActivity activity, Context context) {
		this.activity = activity;
		database = new NewsDatabase(activity.context);
	}

	/**
	 * this method is used to load the newspaper list from the db for the
	 * search query
	 */
	
	protected LinkedList<Paper> loadAndAppend(String... params) {
		try {
			query = params[0];
			// The search again uses activity.searchQuery; params[0] is kept in query only.
			items = database.searchNewsByName(activity.searchQuery);
			
			// searchNewsByName gives every match at once, so a later page finds nothing new.
			if (count > 0) {
				items.clear();
			}
			activity.favouriteIds = database.getUserNewsIds();
		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.logError(e);
			}
		}
		return activity.newsItems;

	}

	/**
	 * this method is used to append the newspaper objects in the
	 * newspaper-adapte
	 */
	protected void showAppended(LinkedList<Paper> allNews) {
		super.onPostExecute(allNews);
		if (allNews != null) {
			try {
				// Appended here on the UI thread, as the search adapter shows newsItems, which
				// must be non-null before execution.
				activity.newsItems.addAll(items);
				// The adapter is refreshed only while search is active, and searchAdapter must
				// already exist.
				if (allNews.size() > 0 && activity.searchPageStarted) {
					activity.searchAdapter.setNewsList(activity.newsItems);
					activity.searchAdapter.setFavouriteIds(activity.favouriteIds);
					activity.searchAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
		}
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);
			activity.searchPagingBlocked = false;
			// items.size() runs before the null test, so a failed query throws, is logged, and
			// leaves searchPagingBlocked false.
			if (items.size() == 0 && items != null) {
				// An empty page marks the end of the list, so no more pages are loaded.
				activity.searchPagingBlocked = true;
			}

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Only the timeout publishes progress here, and it hides the loader without a message.
	 */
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
		publishProgress(values);
	}

	@Override
	protected LinkedList<Paper> doInBackground(String... params) {
		return loadAndAppend(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<Paper> items) {
		showAppended(items);
	}

	/**
	 * called by the system to show loader/progress while background activity
	 * takes place
	 */
	@Override
	protected void onPreExecute() {
		try {
			// count is captured before appending, so loadAndAppend knows the matches are listed.
			count = activity.newsItems.size();
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new AppendNewspaperListTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		super.onPreExecute();

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		showProgress(values);
	}
}
