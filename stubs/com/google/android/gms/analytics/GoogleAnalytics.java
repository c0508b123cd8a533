// Stand-in for Google Analytics (the service is not rebuilt): hands out trackers that send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
  public static GoogleAnalytics getInstance(Context context) {
    // Gives a new instance on each call, unlike Google Analytics, which returns one shared
    // instance.
    return new GoogleAnalytics();
  }

  public Tracker newTracker(String trackingId) {
    return new Tracker();
  }
}
