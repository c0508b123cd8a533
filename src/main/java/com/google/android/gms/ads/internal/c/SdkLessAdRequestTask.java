package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.AdRequestTask;
import com.google.android.gms.internal.ov;

/**
 * Stand-in for Google's task that builds an ad from server data sent with the request; the ad
 * service is not rebuilt here, so starting it does nothing.
 */
@ov
public class SdkLessAdRequestTask
  implements AdRequestTask
{
  public SdkLessAdRequestTask(Context context, AdRequestInfo requestInfo, AdRequestListener listener)
  {
  }

  /**
   * No timeout is posted and the listener is not kept, so the listener never gets a result.
   */
  public void start()
  {
  }
}
