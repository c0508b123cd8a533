package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 *@purpose this class is used to perform to add the newspapers
 */

public class AddNewsDetailTask extends AsyncTask<Void, Integer, Integer> {
	/**
	 * Shared with the activity: this task reads its selected item fields and writes dateFormat and
	 * insertedRowId back to it.
	 */
	final CitywiseNewsListActivity activity;
	NewsDatabase database;
	ArrayList<Integer> newsIds;
	private String newsId, success, time;

	/**
	 * 
	 * @param activity
	 *            object of CitywiseNewsListActivity class
	 * @param context
	 */
	public AddNewsDetailTask(CitywiseNewsListActivity activity, Context context) {
		this.activity = activity;
		// The database is opened in the constructor, so the task must be created after
		// activity.context is set.
		database = new NewsDatabase(activity.context);
	}

	/**
	 * this method is used to call add news detail api to add the newspapers for
	 * the user
	 */
	protected Integer addNews(Void... params) {
		try {
			// Cleared first, so an add that inserts nothing is not taken for an earlier success.
			activity.insertedRowId = 0;
			Date today = new Date();
			// The format string is fixed here on every run and stored on the activity, so the
			// activity's dateFormat is overwritten each time.
			activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				NewsApi api = new NewsApi(activity.context);
				String result = api.addToMyList(String.valueOf(activity.selectedNewsId).trim(), activity.paperName,
						activity.paperUrl, activity.newsImageUrl);

				// A null result skips both the insert and the error dialog, but newsIds is still
				// read from the database.
				if (result != null) {
					JSONObject jo = new JSONObject(result);
					newsId = jo.getString("news_id");
					success = jo.getString("success");
					time = jo.getString("time");
					// Only a success value of exactly "1" inserts the row locally; any other value
					// publishes error code 1, which shows "Please try again."
					if (success.equals("1")) {
						activity.insertedRowId = database.insertUserNews(activity.paperName, activity.paperUrl,
								activity.newsImageUrl, activity.newsImage, "0", activity.dateFormat.format(today),
								activity.selectedNewsId, time);
					} else {
						publishProgress(1);
					}
				}
				// The id list is read on every path, even when nothing was inserted, so the
				// adapters still get the current favourites.
				newsIds = database.getUserNewsIds();
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}

		} catch (Exception e) {
			if (e != null) {
				ErrorLogger.logError(e);
			}
		}
		// The result is the activity's insertedRowId narrowed to int, 0 when this run inserts nothing.
		return (int) activity.insertedRowId;

	}

	/**
	 * called by system after background process has been completed to show the
	 * result on UI
	 */
	protected void showResult(Integer rowId) {
		// Runs on the UI thread; adapters and views may only be touched here, not in addNews.
		super.onPostExecute(rowId);

		try {
			if (rowId >= 0) {
				CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);
				// Any row id of zero or less counts as a failed insert, so no success dialog is
				// shown.
				if (activity.insertedRowId == -1l || activity.insertedRowId <= 0) {

				} else {
					RateDialog.showSimpleDialog(activity.context, "Newspaper detail has been added successfully.");
				}

				if (activity.newsAdapter != null) {
					activity.newsAdapter.setFavouriteIds(newsIds);
					activity.newsAdapter.notifyDataSetChanged();
				}
				if (activity.searchAdapter != null) {
					activity.searchAdapter.setFavouriteIds(newsIds);
					activity.searchAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		// This cleanup runs even if the block above threw, so the loader is hidden and
		// submitted is always reset.
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.GONE);
			CitywiseNewsListActivity.isAddingNews = false;
			for (int a = 0; a < activity.papers.size(); a++) {
				Paper item = activity.papers.get(a);
				item.setAddedToMyList(false);
			}
			if (activity.newsItems != null && activity.newsItems.size() > 0) {
				for (int a = 0; a < activity.newsItems.size(); a++) {
					Paper item = activity.newsItems.get(a);
					item.setAddedToMyList(false);
				}
			}
			activity.submitted = false;
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * used to show the time out and error if occurred while adding the
	 * newspaper
	 */
	protected void showProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.INVISIBLE);
			// Code 0 comes from the timeout runnable and code 1 from a rejected server response;
			// other codes hide the loader without a dialog.
			int errorCode = progress[0];

			if (errorCode == 0) {
				RateDialog.showSimpleDialog(activity.context, "Connection time out");
			}

			else if (errorCode == 1) {
				RateDialog.showSimpleDialog(activity.context, "Please try again.");
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

	}

	/**
	 * lets the time out runnable publish progress of this task
	 */
	void publishTimeoutProgress(Integer... values) {
		// publishProgress is protected and final in AsyncTask, so the timeout runnable needs this
		// package-level bridge to reach it.
		publishProgress(values);
	}

	/**
	 * called by the system before starting background process to show loader on
	 * UI
	 */
	@Override
	protected void onPreExecute() {
		try {
			NewsAdapter.selectedNews.setAddedToMyList(true);
			CitywiseNewsListActivity.isAddingNews = true;
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
			// The timeout watcher is started before the background work begins, and it runs
			// whether or not the task finishes first.
			new Thread(new AddNewsDetailTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return addNews(params);
	}

	@Override
	protected void onPostExecute(Integer rowId) {
		showResult(rowId);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		showProgress(progress);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
