// Stand-in for Google Play services' API description (not served anywhere this project builds
// from): Client is an API's service client.
package com.google.android.gms.common.api;

public final class Api {
  public interface Client {
  }
}
