// Stand-in for Google Play services' clock (not served anywhere this project builds from).
package com.google.android.gms.internal;

public interface ye {
  /** The current time in milliseconds. */
  long a();
}
