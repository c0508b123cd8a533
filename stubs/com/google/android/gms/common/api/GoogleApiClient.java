// Stand-in for Google Play services' API client (the service is not rebuilt): e() connects and
// g() disconnects, to nothing.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
  public static class Builder {
    public Builder(Context context) {
    }

    public Builder addApi(Object api) {
      return this;
    }

    public GoogleApiClient b() {
      return new GoogleApiClient();
    }
  }

  public void e() {
  }

  public void g() {
  }
}
