// Stand-in for Google Play services' API client builder (the sign-in service is not rebuilt
// here): the client it builds has no service client behind it.
package com.google.android.gms.common.a;

import android.content.Context;

public class o {
  private final Context context;

  public o(Context context) {
    this.context = context;
  }

  public o a(Object api, com.google.android.gms.auth.api.signin.e options) {
    return this;
  }

  public n b() {
    return new n(context, null);
  }
}
