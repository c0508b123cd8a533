// Stand-in for Google Play services' AdSizeParcel (not served anywhere this project builds
// from): holds its one flag that the request info reads.
package com.google.android.gms.ads.internal.client;

public class AdSizeParcel {
  public boolean l;
}
