package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.AdRequestTask;
import com.google.android.gms.internal.ov;

@ov
public class AdRequestTaskStarter
{
  /**
   * The returned task has already been started; calling start() on it again would post a second
   * timeout and fetch again.
   */
  public AdRequestTask start(Context context, AdRequestInfo requestInfo, com.google.android.gms.internal.ae adVersionInfo, AdRequestListener listener)
  {
    AdRequestTask task;
    // A non-null "sdk_less_server_data" bundle picks SdkLessAdRequestTask, otherwise
    // AdRequestServiceTask; requestInfo.adRequest.extras must be non-null. Either way start() runs
    // before returning.
    if (requestInfo.adRequest.extras.getBundle("sdk_less_server_data") != null) {
      task = new SdkLessAdRequestTask(context, requestInfo, listener);
    } else {
      task = new AdRequestServiceTask(context, requestInfo, adVersionInfo, listener);
    }
    task.start();
    return task;
  }
}
