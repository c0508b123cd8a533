// Stand-in for Google Play services' sign-in result (the sign-in service is not rebuilt here, so
// it carries nothing).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class h implements Parcelable {
  public static final Parcelable.Creator<h> CREATOR = new Parcelable.Creator<h>() {
    @Override
    public h createFromParcel(Parcel source) {
      return new h();
    }

    @Override
    public h[] newArray(int size) {
      return new h[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
