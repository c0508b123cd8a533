/*
 * Loads the saved bookmarks from NewsDatabase and shows them in the list. onPreExecute shows the
 * progress bar and starts a ListTimeoutRunnable, and doInBackground stores the rows in
 * activity.bookmarks. onPostExecute either binds a new BookmarkAdapter or shows the empty message,
 * then hides the bar. The timeout runnable reports through publishTimeout, so onProgressUpdate
 * shows "Connection time out" only if the bar is still visible 30 seconds after the start.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.adapter.BookmarkAdapter;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

public class BookmarkListLoadTask extends AsyncTask<Void, Void, LinkedList<NewsItem>>{
    
	final BookmarkListActivity activity;
	public BookmarkListLoadTask(BookmarkListActivity bookmarkListActivity){
		this.activity = bookmarkListActivity;
	}
	
	protected void showBookmarks(LinkedList<NewsItem> bookmarks)
	{
		super.onPostExecute(bookmarks);
		
		try
		{
			// A null or empty list, for example when the database read failed before any earlier
			// load, shows messageView and bookmarkView and hides the list and the search bar.
			if(bookmarks!=null && bookmarks.size()>0)
			{
				activity.messageView.setVisibility(View.GONE);
				activity.bookmarkView.setVisibility(View.GONE);
				activity.bookmarkList.setVisibility(View.VISIBLE);
				activity.searchLayout.setVisibility(View.VISIBLE);
				activity.bookmarkAdapter = new BookmarkAdapter(activity, bookmarks, activity.activity);
				activity.bookmarkList.setAdapter(activity.bookmarkAdapter);
			}
			else
			{
				activity.progressBar.setVisibility(View.INVISIBLE);
				activity.messageView.setVisibility(View.VISIBLE);
				activity.bookmarkView.setVisibility(View.VISIBLE);
				activity.bookmarkList.setVisibility(View.GONE);
				activity.searchLayout.setVisibility(View.GONE);
			}
		}
		catch (Exception e2)
		{
			ErrorLogger.log(e2);
		}
		
		 // Runs after either branch, so the bar is hidden and the sync icon restored even when the
		 // block above threw.
		 try{
		   activity.progressBar.setVisibility(View.INVISIBLE);
		   activity.syncIcon.setVisibility(View.VISIBLE);
		}catch(Exception e2){
			ErrorLogger.log(e2);
		}
	}

	protected void showTimeoutError(Void... voids){
		super.onProgressUpdate(voids);
		try{
			   activity.progressBar.setVisibility(View.INVISIBLE);
			   RateDialog.showSimpleDialog(activity.activity,"Connection time out");
		}catch(Exception e2){
			ErrorLogger.log(e2);
		}
	}
	
	protected LinkedList<NewsItem> loadBookmarks(Void... voids) {
		try
		{
			// On failure activity.bookmarks is left as it was, so the method returns the previous
			// list, or null if none was ever loaded.
			activity.bookmarks = new NewsDatabase(activity).getBookmarks();
		}
		catch(Exception e)
		{
			if(e!=null)
				ErrorLogger.log(e);
		}
		
		return activity.bookmarks;
	}

	// Lets the timeout runnable publish progress from outside the task.
	void publishTimeout(Void... values) {
		publishProgress(values);
	}
	
	@Override
	protected LinkedList<NewsItem> doInBackground(Void... voids)
	{
		return this.loadBookmarks(voids);
	}

	@Override
	protected void onPostExecute(LinkedList<NewsItem> results)
	{
		this.showBookmarks(results);
	}

	@Override
	protected void onPreExecute()
	{
		try {
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.syncIcon.setVisibility(View.INVISIBLE);
			new Thread(new ListTimeoutRunnable(this)).start();
		} catch (Exception e2) {
			ErrorLogger.log(e2);
		}
		
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Void... voids) {
		this.showTimeoutError(voids);
	}
}
