// Stand-in for Google Play services' Google sign-in options (not served anywhere this project
// builds from): the scopes asked for, parcelled as their strings. Its Builder keeps each scope
// once, in the order first added.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInOptions implements Parcelable {
  /** The default options: no scopes. */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN =
      new GoogleSignInOptions(new ArrayList<Scope>());

  public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
    @Override
    public GoogleSignInOptions createFromParcel(Parcel source) {
      List<Scope> scopes = new ArrayList<Scope>();
      for (String scope : source.createStringArrayList()) {
        scopes.add(new Scope(scope));
      }
      return new GoogleSignInOptions(scopes);
    }

    @Override
    public GoogleSignInOptions[] newArray(int size) {
      return new GoogleSignInOptions[size];
    }
  };

  private final List<Scope> scopes;

  GoogleSignInOptions(List<Scope> scopes) {
    this.scopes = scopes;
  }

  public List<Scope> getScopes() {
    return scopes;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the scopes are parcelled; Play services' options also carry the account, server client
    // id and token flags.
    List<String> strings = new ArrayList<String>();
    for (Scope scope : scopes) {
      strings.add(scope.getScopeUri());
    }
    dest.writeStringList(strings);
  }

  public static class Builder {
    private final Set<Scope> scopes = new LinkedHashSet<Scope>();

    public Builder() {
    }

    public Builder(GoogleSignInOptions options) {
      scopes.addAll(options.getScopes());
    }

    public Builder requestScopes(Scope scope) {
      scopes.add(scope);
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(new ArrayList<Scope>(scopes));
    }
  }
}
