// Stand-in for Google Play services' system clock (not served anywhere this project builds from):
// it tells the real time.
package com.google.android.gms.internal;

public class yg {
  public static ye d() {
    return new ye() {
      @Override
      public long a() {
        return System.currentTimeMillis();
      }
    };
  }
}
