package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcelCreator
  implements Parcelable.Creator
{
  /**
   * Field ids 1 and 2 must match the case labels in the reader below, or the other side will drop
   * or misread the fields.
   */
  static void writeToParcel(StringParcel item, Parcel parcel, int flags)
  {
    int start = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(parcel);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeInt(parcel, 1, item.versionCode);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeString(parcel, 2, item.value, false);
    com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public StringParcel readFromParcel(Parcel parcel)
  {
    // Missing fields keep these defaults: version 0 and a null value.
    int version = 0;
    int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    String value = null;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readHeader(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.getFieldId(header))
      {
      // Ids other than 1 and 2 leave version and value unchanged.
      default: 
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        version = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
        break;
      case 2: 
        value = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
      }
    }
    // Reading must stop exactly at end; running past it throws instead of returning a partly read
    // object.
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    return new StringParcel(version, value);
  }
  
  public StringParcel[] createArray(int size)
  {
    return new StringParcel[size];
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
}
