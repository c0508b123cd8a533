// Stand-in for Google Play services' call status (not served anywhere this project builds from):
// whether the call succeeded, parcelled as one int.
package com.google.android.gms.common.a;

import android.os.Parcel;
import android.os.Parcelable;

public class ab implements w, Parcelable {
  public static final Parcelable.Creator<ab> CREATOR = new Parcelable.Creator<ab>() {
    @Override
    public ab createFromParcel(Parcel source) {
      return new ab(source.readInt() != 0);
    }

    @Override
    public ab[] newArray(int size) {
      return new ab[size];
    }
  };

  private final boolean success;

  public ab(boolean success) {
    this.success = success;
  }

  public boolean b() {
    return success;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(success ? 1 : 0);
  }
}
