// Stand-in for Google App Indexing (the service is not rebuilt): a is its API token, c its
// start (a) and end (b) calls, which index nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
  public static final Object a = new Object();
  public static final AppIndex c = new AppIndex();

  public void a(GoogleApiClient client, Action action) {
  }

  public void b(GoogleApiClient client, Action action) {
  }
}
