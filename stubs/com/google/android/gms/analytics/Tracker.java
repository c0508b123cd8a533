// Stand-in for a Google Analytics tracker (the service is not rebuilt): its switches send nothing.
package com.google.android.gms.analytics;

public class Tracker {
  public void enableExceptionReporting(boolean enabled) {
  }

  public void enableAutoActivityTracking(boolean enabled) {
  }

  public void enableAdvertisingIdCollection(boolean enabled) {
  }
}
