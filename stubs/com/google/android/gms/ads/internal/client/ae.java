// Stand-in for Google Play services' ad client access (not served anywhere this project builds
// from): the remote ad service can be reached when Google Play services is installed.
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.content.pm.PackageManager;

public class ae {
  private static final ae INSTANCE = new ae();

  public static ae a() {
    return INSTANCE;
  }

  public boolean b(Context context) {
    try {
      context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
