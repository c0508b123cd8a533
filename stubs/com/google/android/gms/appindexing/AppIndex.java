// Stand-in for Google App Indexing (the service is not rebuilt): API is its API token, AppIndexApi
// its start and end calls, which index nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
  public static final Object API = new Object();
  public static final AppIndex AppIndexApi = new AppIndex();

  public void start(GoogleApiClient client, Action action) {
  }

  public void end(GoogleApiClient client, Action action) {
  }
}
