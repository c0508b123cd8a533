// Stand-in for Google Play services' argument checks (not served anywhere this project builds from).
package com.google.android.gms.common.internal;

public class bs {
  /** Returns the reference; throws NullPointerException when it is null. */
  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /** Throws IllegalArgumentException when the expression is false. */
  public static void b(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }
}
