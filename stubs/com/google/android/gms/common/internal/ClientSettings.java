// Stand-in for Google Play services' client settings (not served anywhere this project builds
// from): the scopes the app asks for.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class ClientSettings {
  private final Set<Scope> scopes;

  public ClientSettings(Set<Scope> scopes) {
    this.scopes = scopes;
  }

  public Set<Scope> getRequiredScopes() {
    return scopes;
  }
}
