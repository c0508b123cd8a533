// Stand-in for Google Play services' Google sign-in options (not served anywhere this project
// builds from): the scopes asked for, parcelled as their strings.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class e implements Parcelable {
  /** The default options: no scopes. */
  public static final e d = new e(new ArrayList<Scope>());

  public static final Parcelable.Creator<e> CREATOR = new Parcelable.Creator<e>() {
    @Override
    public e createFromParcel(Parcel source) {
      List<Scope> scopes = new ArrayList<Scope>();
      for (String scope : source.createStringArrayList()) {
        scopes.add(new Scope(scope));
      }
      return new e(scopes);
    }

    @Override
    public e[] newArray(int size) {
      return new e[size];
    }
  };

  private final List<Scope> scopes;

  e(List<Scope> scopes) {
    this.scopes = scopes;
  }

  public List<Scope> a() {
    return scopes;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    List<String> strings = new ArrayList<String>();
    for (Scope scope : scopes) {
      strings.add(scope.getScopeUri());
    }
    dest.writeStringList(strings);
  }
}
