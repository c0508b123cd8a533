// Stand-in for Google Play services' SafeParcelReader (not served anywhere this project builds
// from). It reads what SafeParcelWriter writes, and throws ParseException when a block or field
// does not fit the parcel.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

public class SafeParcelReader {
  /** Thrown when what is read does not fit what was written. */
  public static class ParseException extends RuntimeException {
    public ParseException(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
  }

  /** Reads the object header; returns the position where the object ends. */
  public static int validateObjectHeader(Parcel parcel) {
    int header = readHeader(parcel);
    int size = size(parcel, header);
    int start = parcel.dataPosition();
    if (getFieldId(header) != SafeParcelWriter.OBJECT_HEADER) {
      throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
    }
    int end = start + size;
    if (end < start || end > parcel.dataSize()) {
      throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
    }
    return end;
  }

  /** Reads a field header. */
  public static int readHeader(Parcel parcel) {
    return parcel.readInt();
  }

  /** The field id of a header. */
  public static int getFieldId(int header) {
    return header & 0xFFFF;
  }

  /** Skips the field. */
  public static void skipUnknownField(Parcel parcel, int header) {
    int size = size(parcel, header);
    parcel.setDataPosition(parcel.dataPosition() + size);
  }

  public static int readInt(Parcel parcel, int header) {
    int size = size(parcel, header);
    if (size != 4) {
      throw new ParseException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
    }
    return parcel.readInt();
  }

  public static String createString(Parcel parcel, int header) {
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
