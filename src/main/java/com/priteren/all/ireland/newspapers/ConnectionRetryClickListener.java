/*
 * Retry button for InternetConnectionActivity. On each click it asks the ConnectivityManager for
 * the active network, and only if one exists, is available and is connected does it open
 * NewsListActivity and finish this screen. Otherwise it shows a short toast and the user stays
 * put.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

class ConnectionRetryClickListener implements View.OnClickListener {
    private final ConnectivityManager connectivityManager;
    final InternetConnectionActivity activity;

    ConnectionRetryClickListener(InternetConnectionActivity activity, ConnectivityManager connectivityManager) {
        this.activity = activity;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void onClick(View v) {
        try {
            // getActiveNetworkInfo returns null when there is no active network, so the null check
            // must come first or the later calls would throw.
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                final Intent i = new Intent(activity, NewsListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
            } else {
                Toast.makeText(activity, "Try again !", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
