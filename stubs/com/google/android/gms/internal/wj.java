// Stand-in for Google Play services' Facebook sign-in client (the provider is not rebuilt here,
// so it keeps nothing).
package com.google.android.gms.internal;

import android.app.Activity;

import java.util.List;

public class wj implements wg {
  public wj(Activity activity, List<String> scopes) {
  }
}
