package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

/**
 * Stand-in for Google's choice between its local and remote ad request services: the local one
 * is not part of this app, so every request goes to the remote one.
 */
class DefaultAdRequestServiceSelector
  implements AdRequestServiceSelector
{
  DefaultAdRequestServiceSelector(Context context)
  {
  }

  /**
   * The argument is ignored, so every version takes the remote path, which may return null.
   */
  public boolean useLocalService(VersionInfoParcel versionInfo)
  {
    return false;
  }
}
