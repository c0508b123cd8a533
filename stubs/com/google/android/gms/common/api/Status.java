// Stand-in for Google Play services' call status (not served anywhere this project builds from):
// whether the call succeeded, parcelled as one int.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Result, Parcelable {
  public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
    @Override
    public Status createFromParcel(Parcel source) {
      return new Status(source.readInt() != 0);
    }

    @Override
    public Status[] newArray(int size) {
      return new Status[size];
    }
  };

  private final boolean success;

  public Status(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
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
