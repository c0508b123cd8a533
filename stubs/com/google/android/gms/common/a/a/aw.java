// Stand-in for Google Play services' sign-in listener (not served anywhere this project builds
// from): t() signals that a client's sign-in has ended.
package com.google.android.gms.common.a.a;

public interface aw {
  void t();
}
