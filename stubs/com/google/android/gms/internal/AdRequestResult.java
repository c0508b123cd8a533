// Stand-in for Google Play services' ad load result (not served anywhere this project builds
// from): what an ad-loading task hands its listener, the response and a message.
package com.google.android.gms.internal;

import com.google.android.gms.ads.internal.c.AdResponseParcel;

public class AdRequestResult {
  public final AdResponseParcel response;
  public final String message;

  public AdRequestResult(AdResponseParcel response, String message) {
    this.response = response;
    this.message = message;
  }
}
