package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/**
 * The saved sign-in of the app: the saved config and its options, kept in the app's preferences.
 */
public class SignInSettingsStore {

    private static SignInSettingsStore instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SignInSettingsStore(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app. getSavedConfig, getSavedOptions and clear all
        // use this one file.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * One store per app context.
     */
    public static synchronized SignInSettingsStore getInstance(Context context) {
        // Keyed on the application context, so an Activity passed in is never held.
        Context appContext = context.getApplicationContext();
        // This is a reference comparison: a different application context replaces the cached
        // instance.
        if (instance == null || instance.context != appContext) {
            instance = new SignInSettingsStore(appContext);
        }
        return instance;
    }

    /**
     * Returns null when nothing is saved.
     */
    public com.google.android.gms.auth.api.signin.b getSavedConfig() {
        String packageName = preferences.getString("package", null);
        if (packageName == null) {
            return null;
        }
        // Options are always rebuilt from the saved scopes, even when none are stored.
        return new com.google.android.gms.auth.api.signin.b(new SignInConfig(packageName, getSavedOptions()));
    }

    /**
     * The saved scopes are kept as one string, separated by spaces.
     */
    public GoogleSignInOptions getSavedOptions() {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
        // TextUtils.split on an empty string gives an empty array, so with nothing saved the
        // options request no scopes. For example, "a b" gives two scopes.
        for (String scope : TextUtils.split(preferences.getString("scopes", ""), " ")) {
            builder.requestScopes(new Scope(scope));
        }
        return builder.build();
    }

    public void clear() {
        // apply updates the in-memory values at once and writes to disk later, so a read straight
        // after sees the cleared state.
        preferences.edit().clear().apply();
    }
}
