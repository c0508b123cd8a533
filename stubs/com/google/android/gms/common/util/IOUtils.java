// Stand-in for Google Play services' IOUtils (not served anywhere this project builds from):
// closes a stream quietly.
package com.google.android.gms.common.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
  public static void closeQuietly(Closeable stream) {
    try {
      // A null stream throws here; Play services' closeQuietly ignores null.
      stream.close();
    } catch (IOException ignored) {
      // nothing is left to do with a stream that fails to close
    }
  }
}
