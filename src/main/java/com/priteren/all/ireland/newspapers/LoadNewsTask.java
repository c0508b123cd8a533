/*
 * Loads the next page of the full newspaper list into the activity's cachedNews. The background
 * step reads a page at an offset equal to cachedNews' size and refreshes cachedIds. The UI step
 * appends the page and, once paging has started, refreshes the existing adapter; before that it
 * builds a new NewsListAdapter and reveals the search layout. It then hides the spinner, shows the
 * search icon, cancels loadTask and sets listPagingBlocked when the page was empty. A
 * LoadNewsTimeout hides the spinner after 70 seconds if it is still showing.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class LoadNewsTask extends AsyncTask<Void, Void, LinkedList<Paper>> {
	NewsDatabase database;
	private LinkedList<Paper> loaded;
	final NewsListActivity activity;
	int initialSize;
	

	public LoadNewsTask(final NewsListActivity activity, Context c) {
		this.activity = activity;
		database = new NewsDatabase(activity);
	}

	protected void onLoadNewsResult(LinkedList<Paper> result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				// Appended here on the UI thread, as the adapter shows cachedNews.
				activity.cachedNews.addAll(loaded);
				// result is the same object as cachedNews, so after the append its size counts
				// every loaded row, not just this page.
				if (result.size() > 0) {
					if (activity.pagingStarted) {
						activity.listAdapter.setAddedNewsIds(activity.cachedIds);
						activity.listAdapter.notifyDataSetChanged();
					} else {
						// Before pagingStarted is set, a new adapter is created over result, which
						// is the cachedNews list.
						activity.listAdapter = new NewsListAdapter(activity,
								result, activity.activity, activity.cachedIds);
						activity.newsListView.setAdapter(activity.listAdapter);
					}
					// The search layout is revealed only once some rows exist.
					NewsListActivity.searchLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}

		}
		try {
			NewsListActivity.progressBar.setVisibility(View.GONE);
			NewsListActivity.searchImage.setVisibility(View.VISIBLE);
			activity.loadTask.cancel(true);
			activity.listPagingBlocked = false;
			// An empty page marks the list as exhausted by setting listPagingBlocked to true. A null
			// page leaves it false.
			if (loaded != null && loaded.size() == 0) {
				activity.listPagingBlocked = true;
			}
		} catch (Exception el) {
			ErrorLogger.log(el);
		}
	}

	protected void showLoadNewsProgress(Void... progress) {
		super.onProgressUpdate(progress);
		try {
			NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

	}

	protected LinkedList<Paper> loadNewsInBackground(Void... params) {
		try {

			// With 60 rows already cached, loadIndex is 60 and the next page starts there.
			int loadIndex = activity.cachedNews.size();
			if (loadIndex <= 0) {
				loaded = database.getNewsPage(0, activity.pageSize);
			} else {
				loaded = database.getNewsPage(loadIndex, activity.pageSize);
			}

			activity.cachedIds = database.getUserNewsIds();
		} catch (Exception e) {
			if (e != null)
				ErrorLogger.log(e);
		}
		// Returns cachedNews itself; the page travels to the UI step through the loaded field.
		return activity.cachedNews;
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
	protected LinkedList<Paper> doInBackground(Void... params) {
		return loadNewsInBackground(params);

	}

	@Override
	protected void onPreExecute() {
		try {
			initialSize = activity.cachedNews.size();
			NewsListActivity.progressBar.setVisibility(View.VISIBLE);
			new Thread(new LoadNewsTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(LinkedList<Paper> result) {
		onLoadNewsResult(result);

	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		showLoadNewsProgress(progress);

	}
}
