// Stand-in for Google Play services' Google sign-in options builder (not served anywhere this
// project builds from): each scope is kept once, in the order first added.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class g {
  private final Set<Scope> scopes = new LinkedHashSet<Scope>();

  public g() {
  }

  public g(e options) {
    scopes.addAll(options.a());
  }

  public g a(Scope scope) {
    scopes.add(scope);
    return this;
  }

  public e c() {
    return new e(new ArrayList<Scope>(scopes));
  }
}
