/*
 * Removes one NewsItem from the user's list in the background. onPreExecute sets the adapter's
 * deleting flag, shows the loading bar and starts a UserNewsRemoveTimeoutRunnable. doInBackground
 * asks NewsApi to delete the item on the server; only if the reply's success field is "1" does it
 * delete the item from NewsDatabase, and it then reloads the saved list into the activity's static
 * field. onDeleteResult updates the visible list, unlocks the rows and clears the deleting flag,
 * while progress codes 0 and 1 show timeout and retry messages.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.NewsListAddedByUserActivity;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.json.JSONObject;

public class RemoveNewsTask extends AsyncTask<NewsItem, Integer, NewsItem>{

	final UserNewsListAdapter adapter;
	private NewsDatabase database;
	private NewsItem newsItem;
	private String responseStatus;
	/**
	 * This stays 0 unless the server confirms the delete; the row is dropped and the success
	 * dialog is shown only when deleteUserNews returns more than 0.
	 */
	private long deleteResult = 0;

	public RemoveNewsTask(UserNewsListAdapter adapter){
		this.adapter = adapter;
	}

	// lets the timeout runnable publish progress from outside this task
	void postProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected void onPreExecute() {
		try {
			adapter.deleting = true;
			NewsListAddedByUserActivity.loadingBar.setVisibility(View.VISIBLE);
			NewsListAddedByUserActivity.syncButton.setVisibility(View.INVISIBLE);
			Thread timeoutThread = new Thread(new UserNewsRemoveTimeoutRunnable(this));
			timeoutThread.start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();
	}

	@Override
	protected NewsItem doInBackground(NewsItem... params) {

		try {
			newsItem = params[0];
			database = new NewsDatabase(adapter.context);

			NewsApi newsApi = new NewsApi(adapter.context);
			String response = newsApi.deleteFromMyList(String.valueOf(newsItem.getNewsId()));

			if(response != null){
				JSONObject responseJson = new JSONObject(response);
				// org.json's getString turns a number into text, so both {"success":1} and
				// {"success":"1"} lead to the delete, while any other value publishes progress 1.
				responseStatus = responseJson.getString("success");

				if (responseStatus.equals("1")) {
					deleteResult = database.deleteUserNews(newsItem.getId());
				}else{
					this.publishProgress(1);
				}
			}
			// This is refreshed even when the server refused or returned null, so that
			// onDeleteResult can check whether the saved list is empty.
			NewsListAddedByUserActivity.savedNews = database.getUserNewsList();	

		} catch (Exception exception) {

			if(exception != null) {
				ErrorLogger.log(exception);
			}
		}

		return newsItem;
	}

	@Override
	protected void onPostExecute(NewsItem result) {

		this.onDeleteResult(result);
	}

	protected void onProgressUpdate(Integer... message) {

		this.onProgressMessage(message);
	}

	protected void onDeleteResult(NewsItem result){
		super.onPostExecute(result);

		// result is null when the task got no item; even then, the loading bar and deleting flag
		// are still reset below.
		if(result != null) {
			try {
				// The item is dropped from the visible list only when the server and the table
				// deleted it.
				if (deleteResult > 0)
					adapter.userNewsItems.remove(newsItem);
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();

				if(NewsListAddedByUserActivity.savedNews.size() == 0) {
					NewsListAddedByUserActivity.messageView.setVisibility(View.VISIBLE);
					NewsListAddedByUserActivity.divider.setVisibility(View.VISIBLE);
					NewsListAddedByUserActivity.searchLayout.setVisibility(View.GONE);

					RateDialog.hideKeyboard(NewsListAddedByUserActivity.activity);
				}

				if(deleteResult != -1 && deleteResult > 0) {
					RateDialog.showSimpleDialog(adapter.context,"Newspaper has been removed from list.");
				}

				for(int i = 0; i < adapter.userNewsItems.size(); i++)
					adapter.userNewsItems.get(i).setLocked(false);

			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}

		try {
			if(NewsListAddedByUserActivity.loadingBar != null) {
				NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
				NewsListAddedByUserActivity.syncButton.setVisibility(View.VISIBLE);
			}
			adapter.deleting = false;
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	protected void onProgressMessage(Integer... code) {

		super.onProgressUpdate(code);
		try {
			// Code 0 comes from the timeout runnable and code 1 from a refusal in doInBackground;
			// hiding the bar here also keeps the timeout check from firing later.
			NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
			int status = code[0];

			if(status == 0) {

				RateDialog.showSimpleDialog(adapter.context,"Connection time out");
			}else if(status == 1) {
				RateDialog.showSimpleDialog(adapter.context,"Please try again.");
			}
		}catch (Exception exception) {
			ErrorLogger.log(exception);
		}
	}
}
