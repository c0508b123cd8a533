// Stand-in for Google Play services' parcel read error (not served anywhere this project builds
// from): thrown by b when what is read does not fit what was written.
package com.google.android.gms.common.internal.a;

import android.os.Parcel;

public class c extends RuntimeException {
  public c(String message, Parcel parcel) {
    super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
  }
}
