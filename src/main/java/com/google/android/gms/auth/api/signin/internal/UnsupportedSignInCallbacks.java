package com.google.android.gms.auth.api.signin.internal;

/**
 * This class will raise an exception when any operations are performed against it. It is the
 * base class for ForwardingSignInCallbacks.
 */
public class UnsupportedSignInCallbacks extends SignInCallbacksStub {

    /**
     * Each callback throws, so a subclass answers only the calls it overrides. Any other call from
     * the service surfaces as an exception instead of being silently dropped.
     */
    @Override
    public void onSignInConfig(com.google.android.gms.auth.api.signin.b config,
            com.google.android.gms.common.api.Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAccount(com.google.android.gms.common.api.Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignInResult(com.google.android.gms.common.api.Status status,
            com.google.android.gms.auth.api.signin.h result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onToken(com.google.android.gms.common.api.Status status, String token, String type, long expiryTime) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOut(com.google.android.gms.common.api.Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRevoke(com.google.android.gms.common.api.Status status) {
        throw new UnsupportedOperationException();
    }
}
