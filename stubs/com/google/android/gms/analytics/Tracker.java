// Stand-in for a Google Analytics tracker (the service is not rebuilt): its switches send nothing.
package com.google.android.gms.analytics;

public class Tracker {
  public void a(boolean enabled) {
  }

  public void b(boolean enabled) {
  }

  public void c(boolean enabled) {
  }
}
