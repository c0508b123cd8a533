// Stand-in for Google Play services' stream helper (not served anywhere this project builds
// from): closes a stream quietly.
package com.google.android.gms.internal;

import java.io.Closeable;
import java.io.IOException;

public class ym {
  public static void a(Closeable stream) {
    try {
      stream.close();
    } catch (IOException ignored) {
      // nothing is left to do with a stream that fails to close
    }
  }
}
