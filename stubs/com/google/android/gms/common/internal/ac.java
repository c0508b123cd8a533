// Stand-in for Google Play services' client settings (not served anywhere this project builds
// from): the scopes the app asks for.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.a.aa;

import java.util.Set;

public class ac {
  private final Set<aa> scopes;

  public ac(Set<aa> scopes) {
    this.scopes = scopes;
  }

  public Set<aa> e() {
    return scopes;
  }
}
