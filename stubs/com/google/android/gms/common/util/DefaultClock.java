// Stand-in for Google Play services' system clock (not served anywhere this project builds from):
// it tells the real time.
package com.google.android.gms.common.util;

public class DefaultClock {
  public static Clock getInstance() {
    // Gives a new clock on each call, unlike Play services, which returns one shared instance.
    return new Clock() {
      @Override
      public long currentTimeMillis() {
        return System.currentTimeMillis();
      }
    };
  }
}
