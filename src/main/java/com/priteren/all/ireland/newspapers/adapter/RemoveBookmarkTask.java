/*
 * Deletes one bookmark on the server and then in the local NewsDatabase, as an AsyncTask started
 * by DeleteConfirmListener. onPreExecute marks the adapter as loading, swaps
 * BookmarkListActivity's sync icon for its progress bar and starts a TimeoutRunnable thread.
 * doInBackground calls the server, deletes the row only when the success value is "1", and reloads
 * the static BookmarkListActivity.bookmarks. onPostExecute removes the item from the adapter if a
 * row was deleted and refreshes the list.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.BookmarkListActivity;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.json.JSONObject;

public class RemoveBookmarkTask extends AsyncTask<NewsItem, Integer, NewsItem> {
	final BookmarkAdapter adapter;
	private NewsItem bookmark;
	
	public RemoveBookmarkTask(BookmarkAdapter adapter) {
		this.adapter = adapter;
	}
	/**
	 * Holds the row count from database.deleteBookmark; it stays 0 when the server call returns
	 * null or reports failure, so the item stays in the list.
	 */
	private long deleteResult=0;
	
	/**
	 * Runs off the UI thread; always returns the input item, even after an exception, and
	 * handleResult removes it from the adapter only when the table lost it.
	 */
	protected NewsItem removeBookmark(NewsItem...newsItems) {
		try {
			bookmark=newsItems[0];
			NewsDatabase database=new NewsDatabase(adapter.context);
			NewsApi api=new NewsApi(adapter.context);
			String deleteResponse = api.deleteBookMark(bookmark.getNewsUrl());
			// A null response skips both the delete and the progress message, so the task ends
			// with no dialog and the item still listed.
			if (deleteResponse!=null) {
				JSONObject object=new JSONObject(deleteResponse);
				// Example: {"success":"1"} deletes the row by id, while {"success":"0"} publishes
				// 1, which is shown as "Please try again."; a missing key makes getString throw,
				// and that is only logged.
				responseStatus=object.getString("success");
				if (responseStatus.equals("1"))
					deleteResult=database.deleteBookmark(bookmark.getId());
				else
					publishProgress(1);
			}
			// Runs whether or not anything was deleted, so the empty-list check in handleResult
			// sees the table's current contents.
			BookmarkListActivity.bookmarks=database.getBookmarks();
		} catch (Exception e) {
			if(e!=null)
				ErrorLogger.log(e);
		}
		return bookmark;
	}
	private String responseStatus;

	protected void handleResult(NewsItem result) {
		super.onPostExecute(result);
		if (result!=null) {
			try {
					// Removed from the adapter only when the server and the table deleted it.
					if (deleteResult>0)
						adapter.bookmarks.remove(bookmark);
					adapter.notifyDataSetInvalidated();
					adapter.notifyDataSetChanged();
					if (deleteResult!=-1 && deleteResult>0) {
						RateDialog.showSimpleDialog(adapter.context, "Bookmark has been removed from list.");
					}
					
					// The check reads the static list reloaded in the background, not
					// adapter.bookmarks, which may hold only filtered items.
					if (BookmarkListActivity.bookmarks.size()==0) {
						BookmarkListActivity.messageView.setVisibility(View.VISIBLE);
						BookmarkListActivity.bookmarkView.setVisibility(View.VISIBLE);
						BookmarkListActivity.searchLayout.setVisibility(View.GONE);
						RateDialog.hideKeyboard(BookmarkListActivity.activity);
					}
				} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
		// This part also runs when result is null, so the progress bar is hidden, every bookmark
		// unlocked and loading cleared at the end of each run.
		try {
			BookmarkListActivity.progressBar.setVisibility(View.INVISIBLE);
			BookmarkListActivity.syncIcon.setVisibility(View.VISIBLE);
		for (int i = 0;i<adapter.bookmarks.size();i++) {
			adapter.bookmarks.get(i).setLocked(false);
		}
		adapter.loading=false;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	protected void showProgress(Integer...code) {
		super.onProgressUpdate(code);
		try {
			BookmarkListActivity.progressBar.setVisibility(View.INVISIBLE);
			// Status 0 shows a time-out message and 1 a retry message; any other value only hides
			// the progress bar.
			int status = code[0];
			if (status==0)
				RateDialog.showSimpleDialog(adapter.context, "Connection time out");
			else if (status==1)
				RateDialog.showSimpleDialog(adapter.context, "Please try again.");
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	@Override
	protected NewsItem doInBackground(NewsItem... params) {
		return removeBookmark(params);
	}
	
	@Override
	protected void onPostExecute(NewsItem result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			adapter.loading=true;
			BookmarkListActivity.syncIcon.setVisibility(View.INVISIBLE);
			BookmarkListActivity.progressBar.setVisibility(View.VISIBLE);
			Thread thread=new Thread(new TimeoutRunnable(this));
			thread.start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Integer...code) {
		showProgress(code);
	}
}
