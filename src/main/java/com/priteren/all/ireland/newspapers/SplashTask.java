/*
 * Splash-screen AsyncTask for MainActivity. doInBackground delegates to runBackgroundLoad, which
 * waits one second and calls registerDeviceIfNeeded. onPostExecute delegates to openNewsList,
 * which starts NewsListActivity and finishes the splash activity. A failed registration is only
 * printed, so the news list still opens.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.os.AsyncTask;

public class SplashTask extends AsyncTask<Void, Void, Void> {

    android.support.v4.util.ArrayMap<String, String> cache = new android.support.v4.util.ArrayMap<String, String>();
    String label = "";
    final MainActivity activity;

    public SplashTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void runBackgroundLoad(Void... params) {
        try {
            // Sleeping here, in the background, keeps the UI thread free during the pause.
            Thread.sleep(1000);
            activity.registerDeviceIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void openNewsList(Void result) {
        super.onPostExecute(result);
        try {
            final Intent i = new Intent(activity, NewsListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Void doInBackground(Void... unused) {
        return runBackgroundLoad(unused);
    }

    @Override
    protected void onPostExecute(Void result) {
        openNewsList(result);
    }

}
