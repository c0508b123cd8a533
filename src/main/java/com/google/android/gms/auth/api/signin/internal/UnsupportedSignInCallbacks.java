/*
 * Gives every SignInCallbacks method a body that throws, so a subclass overrides only the
 * callbacks it expects. Any other callback dispatched by SignInCallbacksStub.onTransact then
 * throws instead of passing unnoticed.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

/**
 * This class will raise an exception when any operations are performed against it. It is the
 * base class for ForwardingSignInCallbacks.
 */
public class UnsupportedSignInCallbacks extends SignInCallbacksStub {

    @Override
    public void onSignInConfig(com.google.android.gms.auth.api.signin.b config,
            Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onAccount(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignInResult(Status status,
            com.google.android.gms.auth.api.signin.h result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onToken(Status status, String token, String type, long expiryTime) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onSignOut(Status status) {
        throw new UnsupportedOperationException();
    }

    /**
     * ForwardingSignInCallbacks overrides only this method, so a revoke is the one callback it
     * accepts.
     */
    @Override
    public void onRevoke(Status status) {
        throw new UnsupportedOperationException();
    }
}
