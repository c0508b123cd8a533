/*
 * AsyncTask that reports an advert click for CityListActivity. onPreExecute shows the shared
 * static progress bar, and doInBackground casts its params and delegates to reportClick.
 * onPostExecute then hands the String result to hideProgress, which hides the bar again. Because
 * the task uses the raw AsyncTask type, each override casts its arguments.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

public class CityAdClickTask extends AsyncTask {
    final CityListActivity activity;
    /**
     * Stays null if the API call throws, so onPostExecute then receives null.
     */
    String response = null;
    public CityAdClickTask(CityListActivity activity){
        this.activity = activity;
    }
    /**
     * Expects the advert id in params[0]. The API result goes into the response field, and the
     * method returns it, so onPostExecute receives that result. Any exception is logged and
     * swallowed.
     */
    protected String reportClick(String... params) {
        try {
            String advertId = params[0];
            ErrorLogger.log("advertid " + advertId);
            this.response = new NewsApi(activity.activity).clickAdvert(advertId);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return response;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    protected void hideProgress(String response) {
        super.onPostExecute(response);
        try {
            CityListActivity.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast only succeeds when execute is given a String[], as in new String[]{id}; the
        // varargs call passes that array through as params.
        return reportClick((String[])params);
    }

    @Override
    protected void onPostExecute(Object o) {
        hideProgress((String) o);
    }

    @Override
    protected void onPreExecute() {
        try {
            CityListActivity.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        super.onPreExecute();
    }
}
