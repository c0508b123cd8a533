/*
 * Removes a newspaper from the user's list. The server delete runs off the UI thread with the news
 * id passed as the first parameter, and the local row is deleted only when the server reports
 * success. The refreshed saved-id list goes to cachedIds and, after a removal, to both adapters
 * along with a confirmation dialog. Progress code 1 reports a refused delete. Code 0 reports a
 * time-out; RemoveNewsTimeout sends it after 70 seconds if the spinner is still visible. Failures
 * print stack traces rather than going through ErrorLogger.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class RemoveNewsTask extends AsyncTask<Integer, Integer, Integer> {
    final NewsListActivity activity;
    /**
     * Row count from the local delete and the task's result. It stays 0 when the server call fails
     * or refuses.
     */
    private long removedCount = 0;
    private String success;
    private NewsDatabase database;
    /**
     * Starts as an empty list and is replaced by the database read once a server response arrives.
     */
    private ArrayList<Integer> newsIds = new ArrayList<Integer>();

    public RemoveNewsTask(NewsListActivity activity) {
        this.activity = activity;
    }

    protected void showRemoveNewsProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        try {
            NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
            // Code 0 comes from the timeout thread, code 1 from a refused delete.
            switch (progress[0]) {
                case 0:
                    RateDialog.showSimpleDialog(activity.activity,
                            "Connection time out");
                    break;
                case 1:
                    RateDialog.showSimpleDialog(activity.activity,
                            "Please try again.");
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected Integer removeNewsInBackground(Integer... params) {
        try {
            // The database is opened here on the background thread rather than in the constructor.
            database = new NewsDatabase(activity.activity);
            NewsApi newsApi = new NewsApi(activity.activity);
            String response = newsApi
                    .deleteFromMyList(String.valueOf(params[0]));
            // A null response skips both the delete and the id refresh, so cachedIds keeps its
            // earlier value.
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                success = jsonObject.getString("success");
                // Only the exact string "1" deletes the local row; anything else publishes code 1.
                if (success.equals("1")) {
                    removedCount = database.deleteUserNewsByNewsId(params[0]);
                } else {
                    publishProgress(1);
                }
                // Read after both success and refusal, so cachedIds matches the database at this
                // point in either case.
                newsIds = database.getUserNewsIds();
                activity.cachedIds = newsIds;
            }
        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
        return (int) removedCount;
    }

    protected void onRemoveNewsResult(Integer result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                // Reads the removedCount field, not the result. A count of 0, as after a refusal,
                // shows no dialog and leaves the adapters as they are.
                if (removedCount != -1 && removedCount > 0) {
                    RateDialog.showSimpleDialog(activity.activity,
                            "Newspaper has been removed from list.");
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
                e.printStackTrace();
            }
        }
        try {
            if (NewsListActivity.progressBar != null) {
                // Hidden with INVISIBLE, so the bar keeps its layout space.
                NewsListActivity.progressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Lets the timeout runnable publish progress from outside the task.
    void postProgress(Integer... values) {
        publishProgress(values);
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return removeNewsInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        try {
            NewsListActivity.progressBar.setVisibility(View.VISIBLE);
            // Each run starts its own timer thread, which sleeps the full 70 seconds even when the
            // delete finishes sooner.
            new Thread(new RemoveNewsTimeout(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPreExecute();

    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        showRemoveNewsProgress(progress);

    }

    @Override
    protected void onPostExecute(Integer result) {
        onRemoveNewsResult(result);

    }
}
