/*
 * Pulls bookmarks from the server, stores them in NewsDatabase and refreshes the list.
 * onPreExecute sets activity.syncing, shows the progress bar and starts a SyncTimeoutRunnable.
 * loadBookmarks sends the stored sync timestamp to NewsApi.getBookMark, inserts the returned items
 * and rereads all bookmarks into activity.bookmarks. showResults rebinds the list or shows the
 * empty message and clears syncing. Progress values carry messages: 3 from loadBookmarks when
 * there is nothing to sync and 0 from the timeout runnable, both shown by showProgressMessage.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.BookmarkAdapter;
import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookmarkSyncTask  extends AsyncTask<Void, Integer, LinkedList<NewsItem>>{
	
	NewsDatabase db = new NewsDatabase(BookmarkListActivity.activity);
	/**
	 * Holds the id from the last insertBookmark call of this run; it stays 0 when nothing was
	 * inserted, and showResults uses it to decide on the success dialog.
	 */
	private long insertedId;
	private String response;
	private byte[] imageBytes = null;
	final BookmarkListActivity activity;
	
	public BookmarkSyncTask(BookmarkListActivity bookmarkListActivity, Context context) {
		this.activity = bookmarkListActivity;
	}
	
	protected LinkedList<NewsItem> loadBookmarks(Void... voids){
		try { 
			 NewsApi api = new NewsApi(BookmarkListActivity.activity); 
			 String syncDate = db.getBookmarkSyncTimestamp();
			 LinkedList<NewsItem> mainList = new LinkedList<NewsItem>();
			 response = api.getBookMark(syncDate); 
			 // The exact reply "Data not found." publishes 3, which shows the no-data toast; the
			 // list is still reloaded from the database below.
			 if(response.toString().trim().equals("\"Data not found.\"")){
				 publishProgress(3);
			 }else{			  
				 if(response != null && !response.equals("\"Data not found.\"")){ 
					 JSONArray array = new JSONArray(response); 				   
					 for(int i=0; i<array.length();i++){ 
			       	  JSONObject obj = (JSONObject)array.get(i); 
					  mainList.add(new NewsItem(obj));  
					 } 
				 } 
				 ArrayList<String> distinctUrl = new ArrayList<String>();
		       	 if(mainList.size() > 0 ){
		       		 for (int i = 0; i < mainList.size(); i++) {
		       			 if(distinctUrl != null && distinctUrl.size() > 0 ){
		       				if(!distinctUrl.contains(mainList.get(i).getImageUrl())){
		       					if(mainList.get(i).getImageUrl() != null && !mainList.get(i).getImageUrl().equals("")){
		       						imageBytes = db.getNewsIconByUrl(mainList.get(i).getImageUrl());
		       					}
		       					String name = RateDialog.urlDecode(mainList.get(i).getName());
		       					insertedId = db.insertBookmark(name, mainList.get(i).getNewsUrl(), mainList.get(i).getImageUrl(), imageBytes, "0",mainList.get(i).getDateTime(),mainList.get(i).getReferenceTime());
		       				}
		       			 }else{
		       				// An item with a null or blank image url is stored with null icon
		       				// bytes; otherwise the bytes the database returns for that url are
		       				// stored with it.
		       				if(mainList.get(i).getImageUrl() != null && !mainList.get(i).getImageUrl().equals("")){
	       						imageBytes = db.getNewsIconByUrl(mainList.get(i).getImageUrl());
	       					}
		       				String name = RateDialog.urlDecode(mainList.get(i).getName());
		       				insertedId = db.insertBookmark(name, mainList.get(i).getNewsUrl(), mainList.get(i).getImageUrl(), imageBytes, "0",mainList.get(i).getDateTime(),mainList.get(i).getReferenceTime());
		       			 }
		       			// Reset after each item so an item without an image url does not take the
		       			// previous item's icon bytes.
		       			imageBytes = null;
					}
		        }
			 }
			 // Reached on both the no-data and the data path, so the list shows the database
			 // contents after the sync.
			 activity.bookmarks = db.getBookmarks();
		}catch (Exception e) { 
			try{
				ErrorLogger.log(e); 
			}catch (Exception e2) { 
				if(e2 != null){
					ErrorLogger.log(e2); 
				}
			}       
		}
        return activity.bookmarks;
	}
	
	protected void showResults(LinkedList<NewsItem> result){
		super.onPostExecute(result);		
			try{
			    activity.progressBar.setVisibility(View.INVISIBLE);
			    // Example: a sync that inserted rows leaves the last row id, say 12, in insertedId
			    // and shows the success dialog; a run with no items leaves 0 and shows none.
			    if(insertedId != -1 && insertedId > 0){
			    	RateDialog.showSimpleDialog(activity.activity,"Bookmark detail has been added successfully.");
			    }
				if(result!=null && result.size()>0){
					activity.messageView.setVisibility(View.GONE);
				    activity.bookmarkView.setVisibility(View.GONE);
					activity.bookmarkList.setVisibility(View.VISIBLE);
					activity.searchLayout.setVisibility(View.VISIBLE);
					activity.bookmarkAdapter = new BookmarkAdapter(activity, result, activity.activity);
					activity.bookmarkList.setAdapter(activity.bookmarkAdapter); 
				} else {
				   activity.progressBar.setVisibility(View.INVISIBLE);
				   activity.messageView.setVisibility(View.VISIBLE);
				   activity.bookmarkView.setVisibility(View.VISIBLE);
				   activity.bookmarkList.setVisibility(View.GONE); 
				   activity.searchLayout.setVisibility(View.GONE);
				}
		}catch (Exception e2) {
			ErrorLogger.log(e2);  
		}
		
       // Runs even if the block above threw, so the sync icon returns and the rate prompt check
       // happens after every run that reaches onPostExecute.
       try{
    	   activity.progressBar.setVisibility(View.INVISIBLE);
    	   // Clearing syncing here lets BookmarkSyncClickListener start another sync.
    	   activity.syncing = false;
    	   activity.syncIcon.setVisibility(View.VISIBLE);
    	   RateDialog.hideKeyboard(activity.activity);
    	   RateDialog.checkRatePrompt(activity.activity);
       }catch(Exception e){
    	   ErrorLogger.log(e);
       }
	}

	protected void showProgressMessage(Integer... result){
		super.onProgressUpdate(result);
		   try{
			    activity.progressBar.setVisibility(View.INVISIBLE);
				int value = result[0];
				// Values other than 0, 1 and 3 only hide the progress bar.
				switch(value){
				  case 0:
					  RateDialog.showSimpleDialog(activity.activity,"Connection time out");  
					  break;
				  case 1:
					  RateDialog.showSimpleDialog(activity.activity,"Please try again.");  
				      break;
				  case 3:
					  RateDialog.showToast(activity.activity,"No data found to synchronize.",Toast.LENGTH_LONG);  
					  break;
				}
				
				}catch(Exception e2){
					ErrorLogger.log(e2);
				}
	}

	// Lets the timeout runnable publish progress from outside the task.
	void publishTimeout(Integer... values) {
		publishProgress(values);
	}
	
	@Override
	protected LinkedList<NewsItem> doInBackground(Void... params) {
		return this.loadBookmarks(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(LinkedList<NewsItem> result) {
		this.showResults(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			activity.syncIcon.setVisibility(View.INVISIBLE);
			activity.syncing = true;
			activity.progressBar.setVisibility(View.VISIBLE);
			// The runnable sleeps 70 seconds and then publishes 0 only if the shared progress bar
			// is still visible.
			new Thread(new SyncTimeoutRunnable(this)).start();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}	
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Integer... params) {
		this.showProgressMessage(params);
	}
}
