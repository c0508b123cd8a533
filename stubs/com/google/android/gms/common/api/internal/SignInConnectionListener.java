// Stand-in for Google Play services' sign-in listener (not served anywhere this project builds
// from): onComplete() signals that a client's sign-in has ended.
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
  void onComplete();
}
