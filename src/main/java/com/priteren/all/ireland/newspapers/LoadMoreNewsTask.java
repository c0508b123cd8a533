/*
 * Fetches the next page of search results for a query and appends it to the activity's newsItems.
 * The background step reads a page starting at the current newsItems size and refreshes cachedIds.
 * The UI step appends the page and refreshes the search adapter while searchPageStarted is set. It
 * then hides the spinner, cancels the activity's backgroundTask and unblocks paging unless the
 * page came back empty. onPreExecute shows the spinner and starts a LoadMoreNewsTimeout, which
 * hides it after 70 seconds if it is still showing.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class LoadMoreNewsTask extends AsyncTask<String, Void, LinkedList<Paper>> {
    NewsDatabase database;
    private LinkedList<Paper> loaded;
    final NewsListActivity activity;
    String query;
    int previousSize;


    public LoadMoreNewsTask(final NewsListActivity activity, Context c) {
        this.activity = activity;
        database = new NewsDatabase(activity);

    }

    protected LinkedList<Paper> loadMoreNewsInBackground(String... params) {
        try {

            query = params[0];
            // The offset is the count of rows already held: with 40 rows in newsItems, loadIndex
            // is 40 and is passed as the start argument.
            int loadIndex = activity.newsItems.size();
            if (loadIndex <= 0) {
                loaded = database.searchNewsPage(query,
                        0, activity.pageSize);
            } else {
                loaded = database.searchNewsPage(query,
                        loadIndex, activity.pageSize);
            }
            // Refreshed with each page so the adapter marks saved items from current data.
            activity.cachedIds = database.getUserNewsIds();
        } catch (Exception e) {
            if (e != null)
                ErrorLogger.log(e);
        }
        // Returns the newsItems list itself, before the page is added; the page reaches the UI
        // step through the loaded field.
        return activity.newsItems;

    }

    protected void onLoadMoreNewsResult(LinkedList<Paper> result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // Appended here on the UI thread, as the search adapter shows newsItems.
                activity.newsItems.addAll(loaded);
                // The adapter is updated only while searchPageStarted is set. The loaded rows still
                // stay in newsItems either way.
                if (result.size() > 0 && activity.searchPageStarted) {

                    activity.searchAdapter.setNewsItems(activity.newsItems);
                    activity.searchAdapter.setAddedNewsIds(activity.cachedIds);
                    activity.searchAdapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

        }
        try {
            NewsListActivity.progressBar.setVisibility(View.GONE);
            // Cancels whichever task the activity holds as backgroundTask, then reopens paging.
            activity.backgroundTask.cancel(true);
            activity.searchPagingBlocked = false;
            // An empty page sets searchPagingBlocked to true. This appears to mark the end of the
            // results; a null page leaves searchPagingBlocked false.
            if (loaded != null && loaded.size() == 0) {
                activity.searchPagingBlocked = true;
            }
        } catch (Exception el) {
            ErrorLogger.log(el);
        }
    }

    /**
     * Runs only for the timeout's publish and hides the spinner without any message.
     */
    protected void showLoadMoreNewsProgress(Void... progress) {
        super.onProgressUpdate(progress);
        try {
            NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

    }

    // Lets the timeout runnable publish progress from outside the task.
    void postProgress(Void... values) {
        publishProgress(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected LinkedList<Paper> doInBackground(String... params) {
        return loadMoreNewsInBackground(params);

    }

    @Override
    protected void onPreExecute() {
        try {
            previousSize = activity.newsItems.size();
            NewsListActivity.progressBar.setVisibility(View.VISIBLE);
            // Every run starts its own timer thread, which sleeps the full 70 seconds even if the
            // page loads sooner.
            new Thread(new LoadMoreNewsTimeout(this)).start();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        super.onPreExecute();

    }

    @Override
    protected void onPostExecute(LinkedList<Paper> result) {
        onLoadMoreNewsResult(result);

    }

    @Override
    protected void onProgressUpdate(Void... progress) {
        showLoadMoreNewsProgress(progress);

    }
}
