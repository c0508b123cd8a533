/*
 * Adds the newspaper described by the activity's fields to the user's list: the server call runs
 * off the UI thread, and a local row is inserted only when the server reports success. The
 * refreshed list of saved ids is then pushed to both list adapters. onPreExecute marks the
 * selected item, sets the static isAddingNews flag, shows the shared progress bar and starts an
 * AddNewsTimeout thread. The background step writes insertedRowId and cachedIds on the activity,
 * and the result step reads them back on the UI thread, so the activity is the state shared
 * between phases. Progress code 1 means the server refused the add; code 0 comes from the timeout.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Takes no input, publishes integer progress codes and yields the inserted row id as its result.
 */
public class AddNewsTask extends AsyncTask<Void, Integer, Integer> {
	final NewsListActivity activity;
	private String newsId;
	ArrayList<Integer> newsIds;
	private String success;
	private String serverTime;
	NewsDatabase database;

	/**
	 * The database is built on activity.activity, the same context the API and dialogs use.
	 */
	public AddNewsTask(final NewsListActivity activity, Context c) {
		this.activity = activity;
		database = new NewsDatabase(activity.activity);
	}

	protected Integer addNewspaperInBackground(Void... v) {
		try {
			// Cleared first, so an add that inserts nothing is not taken for an earlier success.
			activity.insertedRowId = 0;
			Date currentTime = new Date();
			// A 24-hour clock, so the list's newest-first order holds after noon.
			activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				NewsApi newsApi = new NewsApi(activity.activity);
				// Sends the activity's newsId, alias, location and icon URL. A null response skips
				// parsing but still refreshes the saved-id list below.
				String response = newsApi.addToMyList(String.valueOf(
						activity.newsId), activity.aliasValue,
						activity.locationValue, activity.newsImageUrl);
				if (response != null) {
					System.err.println("response:" + response);
					// getString throws if any of the three keys is missing; that lands in the
					// inner catch and also skips the saved-id refresh below.
					JSONObject jsonObject = new JSONObject(response);
					newsId = jsonObject.getString("news_id");
					success = jsonObject.getString("success");
					serverTime = jsonObject.getString("time");
					// Only the exact string "1" counts as success. Any other value, such as "0",
					// publishes code 1, and the UI thread then shows the retry dialog.
					if (success.equals("1")) {
						// Stores the local timestamp in the 24-hour pattern together with the
						// server's time string, so each row carries both clocks.
						activity.insertedRowId = database.insertUserNews(
								activity.aliasValue, activity.locationValue,
								activity.newsImageUrl, activity.newsImage, "0",
								activity.dateFormat.format(currentTime),
								activity.newsId, serverTime);
					} else {
						publishProgress(1);
					}
				}
				// Read after the insert, so the adapters receive a set that already holds the new
				// id.
				newsIds = database.getUserNewsIds();
				activity.cachedIds = newsIds;
			} catch (Exception ex) {
				ErrorLogger.log(ex);
			}

		} catch (Exception e) {
			if (e != null)
				ErrorLogger.log(e);
		}
		// Returns the insert result cast to int. If the insert never ran, this is 0.
		return (int) activity.insertedRowId;

	}

	protected void onAddNewsResult(Integer result) {
		super.onPostExecute(result);
		try {
			// The result is insertedRowId, which is 0 when nothing was inserted, so this branch
			// runs for both outcomes. A negative value such as -1 skips the dialog and adapter
			// refresh but not the cleanup below.
			if (result >= 0) {
				NewsListActivity.progressBar.setVisibility(View.GONE);
				// Reads the activity field rather than the int result. A row id of 0 from a
				// skipped or refused insert shows no dialog.
				if (activity.insertedRowId != -1
						&& activity.insertedRowId > 0) {
					RateDialog
							.showSimpleDialog(activity.activity,
									"Newspaper detail has been added successfully.");
				}
				// Both adapters get the same id list, so a newspaper shown in either view updates
				// its added state. newsIds is still null if the database read never ran.
				if (activity.listAdapter != null) {
					activity.listAdapter.setAddedNewsIds(newsIds);
					activity.listAdapter.notifyDataSetChanged();
				}
				if (activity.searchAdapter != null) {
					activity.searchAdapter.setAddedNewsIds(newsIds);
					activity.searchAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		// Cleanup that runs even when the block above threw: it hides the spinner, clears
		// isAddingNews and the addedToMyList flags on both lists.
		try {
			NewsListActivity.progressBar.setVisibility(View.GONE);
			NewsListActivity.isAddingNews = false;
			// Clears the flag on every cached item, not just the one marked in onPreExecute.
			for (int i = 0; i < activity.cachedNews.size(); i++) {
				activity.cachedNews.get(i).setAddedToMyList(false);
			}
			if (activity.newsItems != null && activity.newsItems.size() > 0) {
				for (int i = 0; i < activity.newsItems.size(); i++) {
					activity.newsItems.get(i).setAddedToMyList(false);
				}
			}
			activity.isLoading = false;
		} catch (Exception el) {
			ErrorLogger.log(el);
		}
	}

	/**
	 * Hides the spinner for any code. Code 0 from the timeout shows no message; code 1 shows the
	 * retry dialog.
	 */
	protected void showAddNewsProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		try {
			NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
			switch (progress[0]) {
			case 0:
				break;
			case 1:
				RateDialog.showSimpleDialog(activity.activity,
						"Please try again.");
				break;
			}
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

	}

	// Lets the timeout runnable publish progress from outside the task.
	void postProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return addNewspaperInBackground(params);

	}

	@Override
	protected void onPreExecute() {
		try {
			// selectedNews is static on the adapter and must be set before this task runs. If it
			// is null, the call throws into the catch, which also skips the flag, the spinner and
			// the timeout thread.
			NewsListAdapter.selectedNews.setAddedToMyList(true);
			NewsListActivity.isAddingNews = true;
			NewsListActivity.progressBar.setVisibility(View.VISIBLE);
			// Each run starts its own timer thread, which sleeps the full 70 seconds even when the
			// add finishes sooner.
			new Thread(new AddNewsTimeout(this)).start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();

	}

	@Override
	protected void onPostExecute(Integer result) {
		onAddNewsResult(result);

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		showAddNewsProgress(progress);

	}
}
