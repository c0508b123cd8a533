/*
 * Wraps one string as a SafeParcelable together with a version number; StringParcelCreator does
 * the field-by-field writing and reading.
 */
package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.ov;

@ov
public class StringParcel
  implements SafeParcelable
{
  public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator();
  final int versionCode;
  String value;
  
  /**
   * Lets the creator keep the version it read from the parcel; the public constructor always uses
   * 1.
   */
  StringParcel(int version, String value)
  {
    this.versionCode = version;
    this.value = value;
  }
  
  public StringParcel(String value)
  {
    this.versionCode = 1;
    this.value = value;
  }
  
  public String getValue()
  {
    return this.value;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    StringParcelCreator.writeToParcel(this, parcel, flags);
  }
}
