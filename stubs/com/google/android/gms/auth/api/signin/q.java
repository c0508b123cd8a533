// Stand-in for Google Play services' sign-in configuration builder (not served anywhere this
// project builds from).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.internal.SignInConfig;

public class q {
  private final String packageName;
  private GoogleSignInOptions options;

  public q(String packageName) {
    this.packageName = packageName;
  }

  public q a(GoogleSignInOptions options) {
    this.options = options;
    return this;
  }

  public b a() {
    return new b(new SignInConfig(packageName, options));
  }
}
