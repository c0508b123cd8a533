// Stand-in for Google Play services' sign-in configuration (not served anywhere this project
// builds from): it carries the hub's SignInConfig, the calling package and its options.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.SignInConfig;

public class b implements Parcelable {
  public static final Parcelable.Creator<b> CREATOR = new Parcelable.Creator<b>() {
    @Override
    public b createFromParcel(Parcel source) {
      return new b(SignInConfig.CREATOR.createFromParcel(source));
    }

    @Override
    public b[] newArray(int size) {
      return new b[size];
    }
  };

  private final SignInConfig config;

  public b(SignInConfig config) {
    this.config = config;
  }

  public SignInConfig a() {
    return config;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    config.writeToParcel(dest, flags);
  }
}
