// Stand-in for Google Play services' caller check (not served anywhere this project builds from).
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
  /** Whether the uid is Google Play services: Play services is not on this device, so never. */
  public static boolean isGooglePlayServicesUid(Context context, int uid) {
    return false;
  }
}
