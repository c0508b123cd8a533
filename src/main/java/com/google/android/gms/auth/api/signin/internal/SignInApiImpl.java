package com.google.android.gms.auth.api.signin.internal;

public class SignInApiImpl implements com.google.android.gms.auth.api.signin.GoogleSignInApi {

    @Override
    public com.google.android.gms.common.api.PendingResult<com.google.android.gms.common.api.Status> revokeAccess(
            com.google.android.gms.common.api.GoogleApiClient client) {
        // Saved sign-in settings are cleared before every client is told to maybeSignOut(). Only
        // then is the call queued on the given client.
        SignInSettingsStore.getInstance(client.getContext()).clear();
        for (com.google.android.gms.common.api.GoogleApiClient otherClient
                : com.google.android.gms.common.api.GoogleApiClient.getAllClients()) {
            otherClient.maybeSignOut();
        }
        return client.execute(new SignInServiceCall(this, client));
    }
}
