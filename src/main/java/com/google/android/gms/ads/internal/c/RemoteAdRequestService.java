package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.AdRequestService;
import com.google.android.gms.internal.tc;

/**
 * Stand-in for the connection to Google's remote ad request service, which is not rebuilt here:
 * it sends no request, so a request through it ends in AdRequestServiceTask's timeout.
 */
class RemoteAdRequestService
  implements AdRequestService
{
  /**
   * None of the arguments is kept, so the callback is never called from here.
   */
  RemoteAdRequestService(Context context, VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback)
  {
  }
}
