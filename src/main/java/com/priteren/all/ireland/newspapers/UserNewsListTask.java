/*
 * Reloads the user's own news list from the local NewsDatabase in the background. It then shows
 * either the list or an empty-state message on NewsListAddedByUserActivity, through that
 * activity's static views and its static savedNews list. onPreExecute shows the loading bar, hides
 * the sync button and starts a UserNewsListTimeout thread. If the bar is still visible after 30
 * seconds, that thread calls reportProgress, and showProgress hides the bar. showResult always
 * ends by hiding the bar and showing the sync button.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.UserNewsListAdapter;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class UserNewsListTask extends AsyncTask<Void, Void, LinkedList<NewsItem>> {
	final NewsListAddedByUserActivity activity;
	com.priteren.all.ireland.newspapers.database.NewsDatabase database;
	public UserNewsListTask(NewsListAddedByUserActivity act,Context c) {
		this.activity = act;
		database=new NewsDatabase(activity);
		// The shared list is emptied as soon as the task is built, before any reload.
		if (NewsListAddedByUserActivity.savedNews!= null && NewsListAddedByUserActivity.savedNews.size()>0) {
			NewsListAddedByUserActivity.savedNews.clear();
		}
	}

	/**
	 * Loads the user's news list in background.
	 * */
	protected LinkedList<NewsItem> loadNewsList(Void... params) {		
		try {
			// Replaces the static list with a new one from the database. If this throws, the
			// static list keeps its earlier, already cleared contents, and those are returned.
			NewsListAddedByUserActivity.savedNews=new NewsDatabase(activity).getUserNewsList();
			
		} catch (Exception e) {	
			if (e != null)
				ErrorLogger.log(e);
		}
		return NewsListAddedByUserActivity.savedNews;
	}

	/**
	 * Shows the loaded news list.
	 * */

	protected void showResult(LinkedList<NewsItem> result) {

		super.onPostExecute(result);

		try {			
			// A null or empty result takes the empty-state branch: the message and divider are
			// shown, and the list and search bar are hidden.
			if(result!=null && result.size()>0){
				NewsListAddedByUserActivity.messageView.setVisibility(View.GONE);
				NewsListAddedByUserActivity.divider.setVisibility(View.GONE);
				activity.savedNewsList.setVisibility(View.VISIBLE);			
				NewsListAddedByUserActivity.searchLayout.setVisibility(View.VISIBLE);
				// The adapter is built on the static list, which is the same object this task
				// returned.
				activity.savedAdapter = new UserNewsListAdapter(activity,NewsListAddedByUserActivity.savedNews,NewsListAddedByUserActivity.activity);
				activity.savedNewsList.setAdapter(activity.savedAdapter);
			}
			else{
				NewsListAddedByUserActivity.loadingBar.setVisibility(View.GONE);
				NewsListAddedByUserActivity.messageView.setVisibility(View.VISIBLE);
				NewsListAddedByUserActivity.divider.setVisibility(View.VISIBLE);
				activity.savedNewsList.setVisibility(View.GONE);
				NewsListAddedByUserActivity.searchLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
		try {
			if (NewsListAddedByUserActivity.loadingBar != null) {
				// Runs after either branch, so the sync button always comes back once loading
				// ends.
				NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);
				NewsListAddedByUserActivity.syncButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	protected void showProgress(Void... values) {
		super.onProgressUpdate(values);

		try {
			// Only hides the bar. The sync button stays hidden until showResult runs.
			NewsListAddedByUserActivity.loadingBar.setVisibility(View.INVISIBLE);

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Publishes progress on behalf of the timeout runnable.
	 * */
	void reportProgress(Void... values) {
		publishProgress(values);
	}

	@Override
	protected LinkedList<NewsItem> doInBackground(Void... arg0) {
		return loadNewsList(arg0);
	}

	@Override
	protected void onPostExecute(LinkedList<NewsItem> result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {		
		try {

			NewsListAddedByUserActivity.loadingBar.setVisibility(View.VISIBLE);
			NewsListAddedByUserActivity.syncButton.setVisibility(View.INVISIBLE);
			// The timeout thread gets this task so it can publish progress through reportProgress.
			new Thread(new UserNewsListTimeout(UserNewsListTask.this)).start();
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		showProgress(values);
	}




}
