/*
 * Client side of the sign-in service binder. Each call builds a parcel with start: the interface
 * token, then the callbacks binder, then each Parcelable behind a presence flag. Any plain fields
 * are appended after that, and the parcel is sent with a fixed code through transact.
 * writeParcelable and transact are static and also used by SignInCallbacksProxy and SignInConfig,
 * so changing their wire format changes what all of them send.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Sends each SignInService call to a remote binder, written as SignInServiceStub reads it.
 */
class SignInServiceProxy implements SignInService {

    private final IBinder remote;

    SignInServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void signInWithConfig(SignInCallbacks callbacks, SignInConfig cfg) throws RemoteException {
        transact(remote, 1, start(callbacks, cfg));
    }

    @Override
    public void signInWithAccount(SignInCallbacks callbacks, SignInConfig cfg,
                                  com.google.android.gms.auth.api.signin.h result, String accountName)
            throws RemoteException {
        // The account name follows the three flagged values, so the receiver must read it last.
        Parcel data = start(callbacks, cfg, result);
        data.writeString(accountName);
        transact(remote, 3, data);
    }

    @Override
    public void signIn(SignInCallbacks callbacks, GoogleSignInOptions options)
            throws RemoteException {
        // signIn, signOut and revokeAccess send GoogleSignInOptions directly, while the
        // config-based calls wrap them in a SignInConfig. That gives them separate codes in the
        // 100s.
        transact(remote, 101, start(callbacks, options));
    }

    @Override
    public void signOutWithConfig(SignInCallbacks callbacks, SignInConfig cfg) throws RemoteException {
        transact(remote, 2, start(callbacks, cfg));
    }

    @Override
    public void signOut(SignInCallbacks callbacks, GoogleSignInOptions options)
            throws RemoteException {
        transact(remote, 102, start(callbacks, options));
    }

    @Override
    public void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) {
        try {
            transact(remote, 103, start(callbacks, options));
        } catch (RemoteException e) {
            // revokeAccess declares no RemoteException: a dead service leaves the access as it was.
            Log.w("SignInServiceProxy", "revokeAccess failed", e);
        }
    }

    private static Parcel start(SignInCallbacks callbacks, Parcelable... values) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // Null callbacks are sent as a null binder instead of failing on asBinder.
        data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);
        for (Parcelable value : values) {
            writeParcelable(data, value);
        }
        return data;
    }

    /**
     * Writes the presence flag the stubs read (0 for null), then the value.
     */
    static void writeParcelable(Parcel data, Parcelable value) {
        if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    /**
     * Sends the call and rethrows an exception the other side wrote into the reply.
     */
    static void transact(IBinder remote, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that waits for the reply before readException
            // checks it.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled here, including the caller's data, so callers must not
            // touch data after passing it in.
            reply.recycle();
            data.recycle();
        }
    }
}
