/*
 * Declares the sign-in service's binder interface: sign-in by config, by account or by options;
 * sign-out by config or by options; and access revocation. Each method takes a SignInCallbacks for
 * the outcome. Of these methods, only revokeAccess does not declare RemoteException.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface SignInService extends IInterface {

    void signInWithConfig(SignInCallbacks callbacks, SignInConfig cfg)
            throws RemoteException;

    void signInWithAccount(SignInCallbacks callbacks, SignInConfig cfg,
                           com.google.android.gms.auth.api.signin.h result, String accountName)
            throws RemoteException;

    void signIn(SignInCallbacks callbacks, GoogleSignInOptions options)
            throws RemoteException;

    void signOutWithConfig(SignInCallbacks callbacks, SignInConfig cfg)
            throws RemoteException;

    void signOut(SignInCallbacks callbacks, GoogleSignInOptions options)
            throws RemoteException;

    void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options);
}
