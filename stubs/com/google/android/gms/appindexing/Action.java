// Stand-in for a Google App Indexing action (the service is not rebuilt).
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
  public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
    return new Action();
  }
}
