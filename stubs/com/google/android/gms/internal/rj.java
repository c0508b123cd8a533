// Stand-in for Google Play services' main-thread handler holder (not served anywhere this project
// builds from).
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public class rj {
  public static final Handler a = new Handler(Looper.getMainLooper());
}
