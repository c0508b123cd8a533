package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.ov;
import com.google.android.gms.internal.qo;

@ov
public class AdRequestTaskStarter
{
  public qo a(Context context, b requestInfo, com.google.android.gms.internal.ae adVersionInfo, AdRequestListener listener)
  {
    qo service;
    // A non-null "sdk_less_server_data" bundle picks ai, otherwise AdRequestServiceTask;
    // requestInfo.adRequest.extras must be non-null. Either way g() runs before returning.
    if (requestInfo.adRequest.extras.getBundle("sdk_less_server_data") != null) {
      service = new ai(context, requestInfo, listener);
    } else {
      service = new AdRequestServiceTask(context, requestInfo, adVersionInfo, listener);
    }
    service.g();
    return service;
  }
}
