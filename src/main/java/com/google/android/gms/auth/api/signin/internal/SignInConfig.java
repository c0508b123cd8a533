/*
 * Pairs a package name with optional Google sign-in options as a Parcelable. writeToParcel writes
 * the name, then the flag and options through writeParcelable. CREATOR reads them back in that
 * order.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * What the sign-in hub is started with: the calling package and its Google sign-in options.
 */
public class SignInConfig implements Parcelable {

    public static final Parcelable.Creator<SignInConfig> CREATOR = new Parcelable.Creator<SignInConfig>() {
        @Override
        public SignInConfig createFromParcel(Parcel source) {
            // Any non-zero flag means options follow. This mirrors writeParcelable, which writes 1
            // before the options or a lone 0, so a null options value round-trips as null.
            return new SignInConfig(source.readString(),
                    source.readInt() != 0 ? GoogleSignInOptions.CREATOR.createFromParcel(source) : null);
        }

        @Override
        public SignInConfig[] newArray(int size) {
            return new SignInConfig[size];
        }
    };

    private final String packageName;
    private final GoogleSignInOptions options;

    public SignInConfig(String packageName, GoogleSignInOptions options) {
        this.packageName = packageName;
        this.options = options;
    }

    /**
     * May be null: the config then carries no Google sign-in options.
     */
    public GoogleSignInOptions getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        // Options are always written with flags 0, whatever flags the caller passed.
        SignInServiceProxy.writeParcelable(dest, options);
    }
}
