package com.google.android.gms.ads.internal.c;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * AdResponseFetcher's five-argument fetch accepts any implementation of this.
 */
interface AdRequestServiceSelector
{
  /**
   * True sends the request to the local ad request service, false to the remote one.
   */
  boolean useLocalService(VersionInfoParcel versionInfo);
}
