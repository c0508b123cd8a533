package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.AdRequestService;
import com.google.android.gms.internal.tc;

/**
 * Stand-in for Google's local ad request service, which is not part of this app: starting it
 * sends no request.
 */
class LocalAdRequestService
  implements AdRequestService
{
  LocalAdRequestService(Context context, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback)
  {
  }

  /**
   * AdResponseFetcher calls this once, right after construction, before returning the service.
   */
  void start()
  {
  }
}
