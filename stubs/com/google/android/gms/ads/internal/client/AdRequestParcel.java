// Stand-in for Google Play services' AdRequestParcel (not served anywhere this project builds
// from): holds the request's extras.
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

public class AdRequestParcel {
  public final Bundle extras = new Bundle();
}
