/*
 * Adds a bookmark in three steps: it posts it to the server in the background, copies it into the
 * local NewsDatabase on success, and reports the outcome in dialogs. The constructor hides the
 * bookmark button. onPreExecute shows the progress bar and starts a BookmarkTimeoutRunnable, which
 * publishes progress 0 after 70 seconds if the bar is still visible. A server reply whose success
 * field isn't "1" publishes progress 1. showResult hides the bar, shows the matching message,
 * restores the button and clears dialogShowing.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AddBookmarkTask extends
		AsyncTask<Void, Integer, Integer> {
	/**
	 * Holds the row id returned by insertBookmark. It stays 0 when the request fails or is
	 * refused.
	 */
	private long bookmarkId;
	final NewsWebViewActivity activity;
	private String status;
	private String url;	
	private String time;
	private NewsDatabase database;

	public AddBookmarkTask(NewsWebViewActivity activity, Context context) {
		this.activity = activity;
		// The button stays hidden until showResult makes it visible again.
		activity.bookmarkButton.setVisibility(View.INVISIBLE);
		database = new NewsDatabase(activity.activity);
				
	}

	protected Integer addBookmark(Void... params) {
		
		try {
			Date dt = new Date();
		   	// Formats the local time saved with the row, for example four-digit year, month, day,
		   	// then 24-hour hour, minute and second.
		   	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");								
			
			try{
				// The alias is URL-encoded for the request, but the local row stores it unencoded.
				String response = new NewsApi(activity.activity)
							.addBookMark(
									RateDialog.urlEncode(activity.savedAliasText),
									activity.savedLocationText,
									activity.newsImageUrl);
				if(response!=null){	
					System.err.println("response:"+response);
					JSONObject object = new JSONObject(response);
					// All three keys must be present in the reply. A missing key throws and skips
					// the insert, leaving bookmarkId at 0.
					url=object.getString("url");
					status=object.getString("success");
					time=object.getString("time");
					
					if(status.equals("1")){
						// Looks up the icon bytes already cached for this image URL so the
						// bookmark row can store them. The row also gets "0", the local timestamp
						// and the server's time string.
						activity.cachedBytes=database.getNewsIconByUrl(activity.newsImageUrl);
						bookmarkId = database.insertBookmark(activity.savedAliasText, activity.savedLocationText,activity.newsImageUrl, activity.cachedBytes,"0",sdf.format(dt),time);
					}
					else{
					   publishProgress(1);
					}
				
				}
				
			}catch(Exception e){
				ErrorLogger.log(e);
			}						
			
		} catch (Exception e) {			
			if (e != null)
				ErrorLogger.log(e);
		}		
		// The long id is narrowed to int. A null reply or any exception returns 0, which
		// showResult handles silently: it hides the bar and shows no message.
		return (int)bookmarkId;
	}

	protected void showResult(Integer result) {
		super.onPostExecute(result);

		try {					
			if (result >= 0) {
				activity.progressBar.setVisibility(View.GONE);
			
			// Only a positive id counts as a successful insert, so 0 shows nothing here.
			if (bookmarkId !=-1 && bookmarkId>0) {						
				RateDialog.showSimpleDialog(activity.activity,
						"Bookmark detail has been added successfully.");
					
			}   
			} else {
				// insertBookmark answers -1 when the address is already in the table (Url is unique).
				RateDialog.showSimpleDialog(activity.activity,
						"Newspaper is already added to the Bookmark");
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		try {
			// This runs after every outcome, including the negative case, which skipped hiding the
			// bar.
			if (activity.progressBar != null) {
				activity.progressBar.setVisibility(View.GONE);
			}
			activity.bookmarkButton.setVisibility(View.VISIBLE);
			activity.dialogShowing = false;
			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	protected void showProgress(Integer... values) {
		super.onProgressUpdate(values);

		try {
			
			activity.progressBar.setVisibility(View.INVISIBLE);
			// 0 comes from the timeout runnable and 1 from an unsuccessful server reply.
			int status = values[0];

			if (status == 0) {
				RateDialog.showSimpleDialog(activity,"Connection time out");
			} else if (status == 1) {
				RateDialog.showSimpleDialog(activity,
						"Please try again.");
			} 
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Publishes progress on behalf of the timeout runnable.
	 */
	void reportProgress(Integer... values) {
		publishProgress(values);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return addBookmark(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {

			activity.dialogShowing = true;
			// The timeout runnable checks this visibility after 70 seconds. Because showResult
			// hides the bar, the timeout message appears only while the task is still running.
			activity.progressBar.setVisibility(View.VISIBLE); 

			new Thread(new BookmarkTimeoutRunnable(this)).start();

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		showProgress(values);
	}

}
