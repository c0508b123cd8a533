// Stand-in for Google Play services' argument checks (not served anywhere this project builds from).
package com.google.android.gms.common.internal;

public class Preconditions {
  /** Returns the reference; throws NullPointerException when it is null. */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /** Throws IllegalArgumentException when the expression is false. */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
