package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SignInApiImpl implements GoogleSignInApi {

    @Override
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        // Saved sign-in settings are cleared before every client is told to maybeSignOut(). Only
        // then is the call queued on the given client.
        SignInSettingsStore.getInstance(client.getContext()).clear();
        for (GoogleApiClient otherClient : GoogleApiClient.getAllClients()) {
            otherClient.maybeSignOut();
        }
        return client.execute(new SignInServiceCall(this, client));
    }
}
