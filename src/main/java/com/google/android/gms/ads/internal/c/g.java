package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ov;

@ov
public class g
  implements com.google.android.gms.common.internal.safeparcel.SafeParcelable
{
  public static final Parcelable.Creator<g> CREATOR = new ar();
  final int a;
  String b;
  
  g(int version, String value)
  {
    this.a = version;
    this.b = value;
  }
  
  /**
   * Objects built here always carry version 1; the package-private constructor keeps whatever
   * version a parcel held.
   */
  public g(String value)
  {
    this.a = 1;
    this.b = value;
  }
  
  public String a()
  {
    return this.b;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    ar.a(this, parcel, flags);
  }
}
