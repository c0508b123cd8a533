/*
 * Pulls the user's newspaper list from the server since the last sync time, stores the entries not
 * yet in the local database and redisplays the list. onPreExecute marks syncRunning, hides the
 * sync button, shows the loading bar and starts a ProgressTimeoutRunnable. doInBackground calls
 * syncNewspapers, which inserts rows and reloads the static savedNews; onPostExecute calls
 * showSyncResult, which rebuilds the adapter or shows the empty message and then resets the flag
 * and the button. Progress codes carry UI changes from the worker and the timeout thread to
 * handleProgress: 3 shows a no-data toast, 4 shows the bar again, and 0 only hides it.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.UserNewsListAdapter;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyncNewspapersTask extends AsyncTask<Void, Integer, LinkedList<NewsItem>> {

	NewsDatabase dbHelper;
	private String response;
	/**
	 * Id from the last insertUserNews call in this run; it stays 0 when nothing is inserted, so
	 * showSyncResult then shows no success dialog.
	 */
	private long insertedId;
	private byte[] imageData;
	final NewsListAddedByUserActivity activity;


	public SyncNewspapersTask(NewsListAddedByUserActivity activity, Context context) {
		this.activity = activity;
		dbHelper = new NewsDatabase(NewsListAddedByUserActivity.activity);
	}

	protected LinkedList<NewsItem> syncNewspapers(Void... params) {

		try {
			
			NewsListAddedByUserActivity.loadingBar.setVisibility(View.VISIBLE);

			NewsApi newsApi = new NewsApi(NewsListAddedByUserActivity.activity);

			String lastSyncTimestamp = dbHelper.getUserNewsSyncTimestamp();

			LinkedList<NewsItem> newsItems = new LinkedList<>();
			response = newsApi.getMyList(lastSyncTimestamp);

			// The no-data reply is a JSON string literal, quotes included; it publishes 3 for the
			// toast and goes straight to reloading savedNews. A null response makes trim throw,
			// and the catch logs it.
			if (response.trim().equals("\"Data not found.\"")){
				publishProgress(3);
			}
			else {
				if (!response.equals("\"Data not found.\"")) {
					JSONArray jsonNewsItems = new JSONArray(response);
					for (int i = 0; i < jsonNewsItems.length(); i++) {
						JSONObject item = (JSONObject) jsonNewsItems.get(i);
						newsItems.add(new NewsItem(item));
					}
				}

				// Ids already stored locally; a null or empty list means every downloaded item is
				// inserted without a check.
				ArrayList<Integer> localNewsIds = dbHelper
						.getUserNewsIds();

				if (newsItems.size() > 0) {

					for (int i = 0; i < newsItems.size(); i++) {

						// If the timeout thread hid the bar while items are still being processed,
						// code 4 shows it again.
						if(NewsListAddedByUserActivity.loadingBar.getVisibility() == View.INVISIBLE){
							publishProgress(4);
						}

						if (localNewsIds != null && localNewsIds.size() > 0) {
							// Only items whose server id is not already among the stored ids are
							// inserted.
							if (!localNewsIds.contains(newsItems.get(i).getId())) {

								// The icon bytes are looked up locally by the item's id and saved
								// with the new row.
								imageData = dbHelper.getNewsIcon(newsItems
										.get(i).getId());

								insertedId = dbHelper.insertUserNews(
										newsItems.get(i).getName(),
										newsItems.get(i).getNewsUrl(),
										newsItems.get(i).getImageUrl(),
										imageData, "0", newsItems.get(i)
												.getDateTime(),
										newsItems.get(i).getId(),newsItems.get(i).getReferenceTime());
							}

						} else {
							imageData = dbHelper.getNewsIcon(newsItems.get(i)
									.getId());

							insertedId = dbHelper.insertUserNews(newsItems
											.get(i).getName(), newsItems.get(i)
											.getNewsUrl(), newsItems.get(i)
											.getImageUrl(), imageData, "0",
									newsItems.get(i).getDateTime(),
									newsItems.get(i).getId(),newsItems.get(i).getReferenceTime());
						}

					}
				}
			}

			// savedNews is reloaded from the database whether or not anything was inserted, and
			// that same list is returned, so the UI gets the full stored list.
			NewsListAddedByUserActivity.savedNews = dbHelper.getUserNewsList();
		} catch (Exception e) {

			try {

				ErrorLogger.log(e);

			} catch (Exception ex) {
				if (ex != null)
					ErrorLogger.log(ex);
			}
		}
		// After an exception this returns whatever savedNews held before the sync.
		return NewsListAddedByUserActivity.savedNews;
	}

	protected void showSyncResult(LinkedList<NewsItem> result) {

		super.onPostExecute(result);

		try {

			if (insertedId != -1) {
				if (insertedId > 0) {
					RateDialog.showSimpleDialog(NewsListAddedByUserActivity.activity, "Newspaper detail has been added successfully.");
				}
			}

			// result is the same list as the static savedNews, so the new adapter below is built
			// over what was just loaded.
			if (result != null && result.size() > 0) {

				NewsListAddedByUserActivity.messageView.setVisibility(View.GONE);
				NewsListAddedByUserActivity.divider.setVisibility(View.GONE);
				activity.savedNewsList.setVisibility(View.VISIBLE);
				NewsListAddedByUserActivity.searchLayout.setVisibility(View.VISIBLE);

				activity.savedAdapter = new UserNewsListAdapter(activity, NewsListAddedByUserActivity.savedNews,
						NewsListAddedByUserActivity.activity);
				activity.savedNewsList.setAdapter(activity.savedAdapter);

			} else {
				NewsListAddedByUserActivity.loadingBar.setVisibility(View.GONE);
				NewsListAddedByUserActivity.messageView.setVisibility(View.VISIBLE);
				NewsListAddedByUserActivity.divider.setVisibility(View.VISIBLE);
				activity.savedNewsList.setVisibility(View.GONE);
				NewsListAddedByUserActivity.searchLayout.setVisibility(View.GONE);
			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

		// Runs even when the block above failed, so the sync button and syncRunning are always
		// reset.
		try {

			NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
			activity.syncRunning = false;
			NewsListAddedByUserActivity.syncButton.setVisibility(View.VISIBLE);
            RateDialog.hideKeyboard(NewsListAddedByUserActivity.activity);
            RateDialog.checkRatePrompt(NewsListAddedByUserActivity.activity);
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

	}

	protected void handleProgress(Integer... values) {

		super.onProgressUpdate(values);

		try {

			NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
			// The bar is hidden first for every code; only case 4 shows it again.
			switch (values[0]) {

				case 0:

					break;

				case 1:
					RateDialog.showSimpleDialog(NewsListAddedByUserActivity.activity, "Please try again.");
					break;

				case 3:
					RateDialog.showToast(NewsListAddedByUserActivity.activity, "No data found to synchronize.", Toast.LENGTH_LONG);
					break;

				case 4:
					NewsListAddedByUserActivity.loadingBar.setVisibility(View.VISIBLE);
					break;

			}

		} catch (Exception ex) {

			ErrorLogger.log(ex);

		}

	}

	// Lets the timeout runnable publish progress, which AsyncTask keeps protected.
	void reportProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected LinkedList<NewsItem> doInBackground(Void... params) {
		return syncNewspapers();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<NewsItem> result) {

		showSyncResult(result);

	}

	@Override
	protected void onPreExecute() {
		try {
			NewsListAddedByUserActivity.syncButton.setVisibility(View.INVISIBLE);
			// Set here and cleared in showSyncResult; SyncClickListener starts no other sync while
			// it is true.
			activity.syncRunning = true;
			NewsListAddedByUserActivity.loadingBar
					.setVisibility(View.VISIBLE);

			// Started before doInBackground, so the 70-second timeout counts from the start of the
			// sync.
			new Thread(new ProgressTimeoutRunnable(this)).start();

		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		handleProgress(values);

	}

}
