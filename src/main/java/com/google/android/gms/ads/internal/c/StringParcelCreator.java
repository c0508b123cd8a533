/*
 * Serializes StringParcel as a SafeParcel object, with field 1 holding the version and field 2 the
 * string, and rebuilds it by reading fields until the recorded end of the object.
 */
package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class StringParcelCreator
  implements Parcelable.Creator
{
  static void writeToParcel(StringParcel item, Parcel parcel, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 1, item.versionCode);
    SafeParcelWriter.writeString(parcel, 2, item.value, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
  
  public StringParcel readFromParcel(Parcel parcel)
  {
    int version = 0;
    // Reads field headers until the end recorded in the object header. Unknown ids are skipped,
    // and a missing field leaves version at 0 or value at null.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String value = null;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        version = SafeParcelReader.readInt(parcel, header);
        break;
      case 2: 
        value = SafeParcelReader.createString(parcel, header);
      }
    }
    // Throws if the last field read ran past the recorded end.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
    return new StringParcel(version, value);
  }
  
  public StringParcel[] createArray(int size)
  {
    return new StringParcel[size];
  }
  
  /**
   * The untyped Creator methods delegate to the typed ones above.
   */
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
