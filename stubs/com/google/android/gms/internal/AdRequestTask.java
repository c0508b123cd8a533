// Stand-in for Google Play services' background task (not served anywhere this project builds
// from): start() starts it.
package com.google.android.gms.internal;

public interface AdRequestTask {
  void start();
}
