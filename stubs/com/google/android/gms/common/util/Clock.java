// Stand-in for Google Play services' clock (not served anywhere this project builds from).
package com.google.android.gms.common.util;

public interface Clock {
  /** The current time in milliseconds. */
  long currentTimeMillis();
}
