// Stand-in for Google's DoubleClick ad request (the ad service is not rebuilt).
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
  public static class Builder {
    public PublisherAdRequest build() {
      return new PublisherAdRequest();
    }
  }
}
