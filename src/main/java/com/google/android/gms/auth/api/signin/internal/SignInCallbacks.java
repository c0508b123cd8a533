/*
 * Declares the callbacks through which the sign-in service reports a config, an account, a sign-in
 * result, a token, a sign-out or a revoke, each paired with a Status. Every method declares
 * RemoteException because the call may cross a binder.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {

    void onSignInConfig(com.google.android.gms.auth.api.signin.b cfg, Status status)
            throws RemoteException;

    void onAccount(Status status)
            throws RemoteException;

    void onSignInResult(Status status, com.google.android.gms.auth.api.signin.h result)
            throws RemoteException;

    void onToken(Status status, String token, String type, long expireTimeMillis)
            throws RemoteException;

    void onSignOut(Status status)
            throws RemoteException;

    void onRevoke(Status status)
            throws RemoteException;
}
