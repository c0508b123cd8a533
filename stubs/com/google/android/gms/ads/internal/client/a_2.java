// Stand-in for Google Play services' ad request parcel (not served anywhere this project builds
// from): holds the request's extras.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

public class a_2 {
  public final Bundle d = new Bundle();
}
