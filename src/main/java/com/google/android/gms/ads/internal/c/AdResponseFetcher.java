/*
 * Picks and returns the service object that fetches an ad response for a pending request. A
 * selector decides from the version info alone between a local service, which is started before it
 * is returned, and a remote one, which is created only if a check against the context passes. A
 * null return means the remote path was chosen and that check failed, so callers must handle null.
 */
package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.AdLogger;
import com.google.android.gms.internal.AdRequestService;
import com.google.android.gms.internal.ov;
import com.google.android.gms.internal.tc;

@ov
public final class AdResponseFetcher
{
  public static AdRequestService fetch(Context context, VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback)
  {
    // The default entry point uses DefaultAdRequestServiceSelector(context) as the selector; the
    // overload below accepts another AdRequestServiceSelector.
    return fetch(context, versionInfo, pendingRequest, callback, new DefaultAdRequestServiceSelector(context));
  }
  
  /**
   * Package-private so a different selector can be supplied; the selector sees only versionInfo,
   * never the context or the request.
   */
  static AdRequestService fetch(Context context, VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback, AdRequestServiceSelector selector)
  {
    if (selector.useLocalService(versionInfo)) {
      return fetchFromLocalService(context, pendingRequest, callback);
    }
    return fetchFromRemoteService(context, versionInfo, pendingRequest, callback);
  }
  
  private static AdRequestService fetchFromLocalService(Context context, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback)
  {
    AdLogger.info("Fetching ad response from local ad request service.");
    LocalAdRequestService localService = new LocalAdRequestService(context, pendingRequest, callback);
    // start() is called before the object is returned; the remote path returns
    // RemoteAdRequestService without such a call.
    localService.start();
    return localService;
  }
  
  private static AdRequestService fetchFromRemoteService(Context context, VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest, AdRequestServiceCallback callback)
  {
    AdLogger.info("Fetching ad response from remote ad request service.");
    // When this check is false, nothing is created and the callback is not invoked here; the only
    // sign of failure is the logged warning and the null result.
    if (!com.google.android.gms.ads.internal.client.ae.a().b(context))
    {
      AdLogger.warn("Failed to connect to remote ad request service.");
      return null;
    }
    return new RemoteAdRequestService(context, versionInfo, pendingRequest, callback);
  }
}
