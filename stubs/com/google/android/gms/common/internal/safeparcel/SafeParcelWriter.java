// Stand-in for Google Play services' SafeParcelWriter (not served anywhere this project builds
// from). Written from its callers: each field is an int header (id | size << 16, or id | 0xFFFF0000
// followed by an explicit size) and its bytes; the whole object sits in a block whose size is
// patched in when it is closed. SafeParcelReader reads what this writes.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelWriter {
  static final int OBJECT_HEADER = 0x5041;

  /** Opens an object block; returns the position after its size placeholder. */
  public static int beginObjectHeader(Parcel parcel) {
    return begin(parcel, OBJECT_HEADER);
  }

  /** Closes the block or field opened at start by writing its size. */
  public static void finishObjectHeader(Parcel parcel, int start) {
    int end = parcel.dataPosition();
    parcel.setDataPosition(start - 4);
    parcel.writeInt(end - start);
    parcel.setDataPosition(end);
  }

  public static void writeInt(Parcel parcel, int id, int value) {
    parcel.writeInt(id | 4 << 16);
    parcel.writeInt(value);
  }

  public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    if (value == null) {
      if (writeNull) {
        parcel.writeInt(id);
      }
      return;
    }
    int start = begin(parcel, id);
    parcel.writeString(value);
    finishObjectHeader(parcel, start);
  }

  private static int begin(Parcel parcel, int id) {
    parcel.writeInt(id | 0xFFFF0000);
    parcel.writeInt(0);
    return parcel.dataPosition();
  }
}
