// Stand-in for Google's DoubleClick ad view (the ad service is not rebuilt): a plain view that
// reports each requested ad as loaded to its listener; destroy() lets go of the listener.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class PublisherAdView extends View {
  private AdListener listener;

  public PublisherAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(PublisherAdRequest request) {
    // Reports a load at once with no request made; the Google ads SDK calls back only after
    // fetching.
    if (listener != null) listener.onAdLoaded();
  }

  public void destroy() {
    listener = null;
  }
}
