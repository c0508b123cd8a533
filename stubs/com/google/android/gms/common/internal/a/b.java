// Stand-in for Google Play services' parcel reader (not served anywhere this project builds
// from). It reads what d writes, and throws c when a block or field does not fit the parcel.
package com.google.android.gms.common.internal.a;

import android.os.Parcel;

public class b {
  /** Reads the object header; returns the position where the object ends. */
  public static int b(Parcel parcel) {
    int header = a(parcel);
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (a(header) != d.OBJECT_HEADER) {
      throw new c("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
    }
    int end = start + size;
    if (end < start || end > parcel.dataSize()) {
      throw new c("Size read is invalid start=" + start + " end=" + end, parcel);
    }
    return end;
  }

  /** Reads a field header. */
  public static int a(Parcel parcel) {
    return parcel.readInt();
  }

  /** The field id of a header. */
  public static int a(int header) {
    return header & 0xFFFF;
  }

  /** Skips the field. */
  public static void b(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int e(Parcel parcel, int header) {
    int size = size(parcel, header);
    if (size != 4) {
      throw new c("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
    }
    return parcel.readInt();
  }

  public static String l(Parcel parcel, int header) {
    int size = size(parcel, header);
    int position = parcel.dataPosition();
    if (size == 0) {
      return null;
    }
    String value = parcel.readString();
    parcel.setDataPosition(position + size);
    return value;
  }

  private static int size(Parcel parcel, int header) {
    if ((header & 0xFFFF0000) == 0xFFFF0000) {
      return parcel.readInt();
    }
    return header >>> 16;
  }
}
