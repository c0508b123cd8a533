package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.Binder;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

public class RevokeAccessOperation extends SignInOperation {

    private final Context context;

    public RevokeAccessOperation(Context context) {
        this.context = context;
    }

    /**
     * Throws SecurityException unless the Binder calling UID passes the
     * GooglePlayServicesUtil.isGooglePlayServicesUid check.
     */
    private void checkCaller() {
        if (!GooglePlayServicesUtil.isGooglePlayServicesUid(context, Binder.getCallingUid())) {
            throw new SecurityException("Calling UID " + Binder.getCallingUid() + " is not Google Play services.");
        }
    }

    private void revokeOrSignOut() {
        SignInSettingsStore settingsStore = SignInSettingsStore.getInstance(context);
        com.google.android.gms.auth.api.signin.b config = settingsStore.getSavedConfig();
        // Without a saved config, the default options DEFAULT_SIGN_IN are used in place of the saved
        // ones.
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        if (config != null) {
            options = settingsStore.getSavedOptions();
        }

        GoogleApiClient client = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();

        try {
            // blockingConnect() blocks for the connection. Nothing is sent unless it succeeds.
            if (client.blockingConnect().isSuccess()) {
                if (config != null) {
                    // With a saved config, access is revoked through Auth.GoogleSignInApi.
                    // Otherwise clearDefaultAccountAndReconnect() is called on the client.
                    Auth.GoogleSignInApi.revokeAccess(client);
                } else {
                    client.clearDefaultAccountAndReconnect();
                }
            }
        } finally {
            // Always disconnects, even when the call throws.
            client.disconnect();
        }
    }

    @Override
    public void execute() {
        // The caller check runs first, so an unauthorized UID never reaches the store or the
        // client.
        checkCaller();
        revokeOrSignOut();
    }
}
