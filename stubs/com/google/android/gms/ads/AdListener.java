// Stand-in for Google's ad listener (the ad service is not rebuilt): onAdLoaded() hears that an ad has loaded.
package com.google.android.gms.ads;

public class AdListener {
  public void onAdLoaded() {
  }
}
