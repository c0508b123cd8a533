// Stand-in for Google Play services' ad error reporter (not served anywhere this project builds
// from): there is no ad service to report to here, so a reported error goes no further.
package com.google.android.gms.ads.internal;

public class as {
  private static final as INSTANCE = new as();

  public static as h() {
    return INSTANCE;
  }

  public void a(Throwable error, boolean caught) {
  }
}
