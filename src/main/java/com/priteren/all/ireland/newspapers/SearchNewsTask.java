/*
 * Runs a new search. The background step replaces the activity's newsItems with the first page of
 * matches for pendingQuery and refreshes cachedIds. The UI step then swaps the list view onto a
 * fresh search adapter built over that page. An empty result still installs an adapter, which
 * clears the list, and shows a short toast. Afterwards the spinner is hidden and searchRunning is
 * cleared; a SearchNewsTimeout hides the spinner after 70 seconds if it is still showing.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

public class SearchNewsTask extends
		AsyncTask<String, Void, LinkedList<Paper>> {
	final NewsListActivity activity;
	NewsDatabase database;
	String query;

	public SearchNewsTask(final NewsListActivity activity, Context c) {
		this.activity = activity;
		database = new NewsDatabase(activity);
	}

	protected LinkedList<Paper> searchNewsInBackground(String... params) {
		try {
			// The database is searched with the activity's pendingQuery; params[0] is only kept in
			// the query field.
			query = params[0];
			// Replacing newsItems restarts paging, since the load-more task uses its size as the
			// next offset.
			activity.newsItems = database.searchNewsPage(activity.pendingQuery,
					0, activity.pageSize);
			activity.cachedIds = database.getUserNewsIds();
		} catch (Exception e) {
			if (e != null)
				ErrorLogger.log(e);
		}
		return activity.newsItems;

	}

	protected void onSearchNewsResult(LinkedList<Paper> result) {
		super.onPostExecute(result);
		try {
			if (result != null && result.size() > 0) {

				activity.searchAdapter = new NewsListAdapter(activity.activity,
						result, activity.activity, activity.cachedIds);
				// The ids are set again only when the activity has selected ids; the adapter
				// already received cachedIds in its constructor.
				if (activity.searchAdapter != null
						&& activity.selectedIds != null
						&& activity.selectedIds.size() > 0) {
					activity.searchAdapter.setAddedNewsIds(activity.cachedIds);
					activity.searchAdapter.notifyDataSetChanged();
				}
				activity.newsListView.setAdapter(activity.searchAdapter);
			} else {
				// Here result is empty or null, and an adapter is still built over it so the old
				// rows disappear.
				activity.searchAdapter = new NewsListAdapter(activity.activity,
						result, activity.activity, activity.cachedIds);
				activity.newsListView.setAdapter(activity.searchAdapter);
				RateDialog.showToast(activity.activity, "No Newspaper Found",
						Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		try {

			NewsListActivity.progressBar.setVisibility(View.GONE);
			activity.searchRunning = false;
		} catch (Exception el) {
			ErrorLogger.log(el);
		}
	}

	protected void showSearchNewsProgress(Void... progress) {
		super.onProgressUpdate(progress);
		try {
			NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

	}

	// Lets the timeout runnable publish progress from outside the task.
	void postProgress(Void... values) {
		publishProgress(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected LinkedList<Paper> doInBackground(String... params) {
		return searchNewsInBackground(params);

	}

	@Override
	protected void onPreExecute() {
		try {
			NewsListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new SearchNewsTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(LinkedList<Paper> result) {
		onSearchNewsResult(result);

	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		showSearchNewsProgress(progress);

	}
}
