package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.AdRequestTask;
import com.google.android.gms.internal.ov;

@ov
public class AdRequestTaskStarter
{
  public AdRequestTask a(Context context, AdRequestInfo requestInfo, com.google.android.gms.internal.ae adVersionInfo, AdRequestListener listener)
  {
    AdRequestTask service;
    // A non-null "sdk_less_server_data" bundle picks SdkLessAdRequestTask, otherwise
    // AdRequestServiceTask; requestInfo.adRequest.extras must be non-null. Either way g() runs
    // before returning.
    if (requestInfo.adRequest.extras.getBundle("sdk_less_server_data") != null) {
      service = new SdkLessAdRequestTask(context, requestInfo, listener);
    } else {
      service = new AdRequestServiceTask(context, requestInfo, adVersionInfo, listener);
    }
    service.g();
    return service;
  }
}
