/*
 * Packs each sign-in callback into a parcel and sends it to the remote binder. Every parcel opens
 * with the ISignInCallbacks interface token and carries each Parcelable behind a presence flag. It
 * is then handed to SignInServiceProxy.transact with a fixed code, which recycles both parcels and
 * rethrows any exception from the reply. The codes and the argument order must match the receiving
 * stub.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Sends each SignInCallbacks call to a remote binder, written as SignInCallbacksStub reads it.
 */
class SignInCallbacksProxy implements SignInCallbacks {

    private final IBinder remote;

    SignInCallbacksProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onSignInConfig(com.google.android.gms.auth.api.signin.b cfg, Status status)
            throws RemoteException {
        SignInServiceProxy.transact(remote, 101, start(cfg, status));
    }

    @Override
    public void onAccount(Status status) throws RemoteException {
        SignInServiceProxy.transact(remote, 2, start(status));
    }

    @Override
    public void onSignInResult(Status status, com.google.android.gms.auth.api.signin.h result)
            throws RemoteException {
        SignInServiceProxy.transact(remote, 1, start(status, result));
    }

    @Override
    public void onToken(Status status, String token, String type, long expireTimeMillis)
            throws RemoteException {
        // start takes only Parcelables, so the token, type and expiry are appended after the
        // status, in exactly this order.
        Parcel data = start(status);
        data.writeString(token);
        data.writeString(type);
        data.writeLong(expireTimeMillis);
        SignInServiceProxy.transact(remote, 3, data);
    }

    @Override
    public void onSignOut(Status status) throws RemoteException {
        SignInServiceProxy.transact(remote, 102, start(status));
    }

    @Override
    public void onRevoke(Status status) throws RemoteException {
        SignInServiceProxy.transact(remote, 103, start(status));
    }

    /**
     * A null status or result goes out as a single 0 flag, so the receiver can still read the
     * fields that follow.
     */
    private static Parcel start(Parcelable... values) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
        for (Parcelable value : values) {
            SignInServiceProxy.writeParcelable(data, value);
        }
        return data;
    }
}
