/*
 * Holds a scope string and its version code. writeToParcel leaves the whole layout to
 * SignInScopeCreator.writeToParcel, so CREATOR must read what that method writes.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scope string with its version, parcelled by SignInScopeCreator.
 */
public class SignInScope implements Parcelable {

    public static final SignInScopeCreator CREATOR = new SignInScopeCreator();

    final int versionCode;
    private final String scope;

    /**
     * The constructor is package-private, so other packages get instances through CREATOR.
     */
    SignInScope(int versionCode, String scope) {
        this.versionCode = versionCode;
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SignInScopeCreator.writeToParcel(this, dest, flags);
    }
}
