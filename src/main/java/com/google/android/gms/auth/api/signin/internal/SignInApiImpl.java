package com.google.android.gms.auth.api.signin.internal;

public class SignInApiImpl implements com.google.android.gms.auth.api.signin.d {

    @Override
    public com.google.android.gms.common.api.PendingResult<com.google.android.gms.common.api.Status> a(
            com.google.android.gms.common.a.n client) {
        // Saved sign-in settings are cleared before every client is told to d(). Only then is the
        // call queued on the given client.
        SignInSettingsStore.getInstance(client.b()).clear();
        for (com.google.android.gms.common.a.n otherClient : com.google.android.gms.common.a.n.a()) {
            otherClient.d();
        }
        return client.b(new SignInServiceCall(this, client));
    }
}
