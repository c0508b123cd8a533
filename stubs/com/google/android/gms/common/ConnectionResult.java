// Stand-in for Google Play services' connection result (not served anywhere this project builds
// from): whether the connection succeeded.
package com.google.android.gms.common;

public class ConnectionResult {
  private final boolean success;

  public ConnectionResult(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }
}
