// Stand-in for Google Play services' ad settings parcel (not served anywhere this project builds
// from): holds its one flag that the request info reads.
package com.google.android.gms.ads.internal.client;

public class b {
  public boolean l;
}
