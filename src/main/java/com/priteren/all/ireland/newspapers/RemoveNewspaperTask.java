package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @purpose this class is used to remove the newspaper from the user's list in
 *          DB
 */
public class RemoveNewspaperTask extends AsyncTask<Integer, Integer, Integer> {
	final CitywiseNewsListActivity activity;
	private NewsDatabase database;
	private String success;
	/**
	 * Starts at 0, so any path that deletes nothing returns 0 and no success dialog is shown.
	 */
	private long rowId = 0l;
	private ArrayList<Integer> newsIds = new ArrayList<Integer>();

	/**
	 * @param activity
	 */
	public RemoveNewspaperTask(CitywiseNewsListActivity activity) {
		this.activity = activity;
	}

	/**
	 * this method is used to call deleteFromMyList of API to remove the
	 * newspaper from the user's list
	 */
	protected Integer removeNewspaper(Integer... params) {
		try {
			database = new NewsDatabase(activity.context);
			NewsApi api = new NewsApi(activity.context);
			// params[0] is the news id; the same id is used for the server call and the local
			// delete.
			String returnValue = api.deleteFromMyList(String.valueOf(params[0]));

			if (returnValue != null) {

				JSONObject jo = new JSONObject(returnValue);
				success = jo.getString("success");

				// The local row is deleted only after the server returns success "1"; on any other
				// value error code 1 is published.
				if (success.equals("1")) {
					rowId = database.deleteUserNewsByNewsId(params[0]);
				} else {
					publishProgress(1);
				}

				newsIds = database.getUserNewsIds();
				// The refreshed id list is assigned to the activity from the background thread
				// before onPostExecute runs.
				activity.favouriteIds = newsIds;
			}
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}

		// The long row count is cast to int.
		return (int) rowId;

	}

	/**
	 * this method is used to just show the newspaper has been removed from the
	 * favorite list
	 * 
	 * @param rowId
	 *            int
	 */
	protected void onRemoved(Integer rowId) {
		super.onPostExecute(rowId);
		try {
			if (rowId != null) {
				// The check uses the field, not the argument; a count of zero or less means
				// nothing was removed and the adapters are left unchanged.
				if (this.rowId == -1l || this.rowId <= 0) {

				} else {
					RateDialog.showSimpleDialog(activity.context, "Newspaper has been removed from list.");
					if (activity.newsAdapter != null) {
						activity.newsAdapter.setFavouriteIds(newsIds);
						activity.newsAdapter.notifyDataSetChanged();
					}
					if (activity.searchAdapter != null) {
						activity.searchAdapter.setFavouriteIds(newsIds);
						activity.searchAdapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The loader is hidden on every path, including failure.
			if (CitywiseNewsListActivity.progressBar != null) {
				CitywiseNewsListActivity.progressBar.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * used to show the time out and error if occurred while removing the
	 * newspaper
	 */
	protected void showProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.INVISIBLE);
			int errorCode = progress[0];

			if (errorCode == 0) {
				RateDialog.showSimpleDialog(activity.context, "Connection time out");
			} else if (errorCode == 1) {
				RateDialog.showSimpleDialog(activity.context, "Please try again.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * lets the time out runnable publish progress of this task
	 */
	void publishTimeoutProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return removeNewspaper(params);
	}

	/**
	 * called by the system to show the loader on the UI
	 */
	@Override
	protected void onPreExecute() {
		try {
			CitywiseNewsListActivity.progressBar.setVisibility(View.VISIBLE);
			// The timeout watcher starts on each execution and is never stopped.
			new Thread(new RemoveNewspaperTimeout(this)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Integer rowId) {
		onRemoved(rowId);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		showProgress(progress);
	}

}
