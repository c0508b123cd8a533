/*
 * Receives binder transactions for SignInCallbacks and turns each one into a call on the matching
 * method, which subclasses implement. asInterface gives callers a SignInCallbacks for any binder.
 * It prefers a local object found under the descriptor and otherwise wraps the binder in
 * SignInCallbacksProxy. onTransact unmarshals the arguments by transaction code and writes an
 * empty success reply after each call.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends Binder
        implements SignInCallbacks {

    public SignInCallbacksStub() {
        // Registering under the descriptor lets queryLocalInterface in asInterface return this
        // object directly for a binder in the same process.
        attachInterface(this, "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    public static SignInCallbacks asInterface(IBinder binder) {
        SignInCallbacks iface;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            iface = null;
        } else {
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
            // A local object registered under this descriptor but not of type SignInCallbacks gets
            // a proxy instead of a cast.
            if (iin != null && (iin instanceof SignInCallbacks)) {
                iface = (SignInCallbacks) iin;
            } else {
                iface = new SignInCallbacksProxy(binder);
            }
        }
        return iface;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean result = true;
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                break;
            case 101:
                // enforceInterface checks the descriptor the sender wrote at the start of the
                // parcel before any argument is read.
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                // Each parcelable argument is preceded by an int flag: zero means null, and any
                // other value means the object follows. Arguments are read in parameter order, so
                // the sender must write them in that order.
                onSignInConfig(data.readInt() != 0 ? com.google.android.gms.auth.api.signin.b.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 1:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                // Code 1 reads the Status before the result. This is the reverse of code 101,
                // which reads the config before its Status.
                onSignInResult(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? com.google.android.gms.auth.api.signin.h.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 2:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                onAccount(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 3:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                // The order is status, token, type, then expiry as a long. Changing it breaks the
                // wire format.
                onToken(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null, data.readString(), data.readString(), data.readLong());

                // writeNoException marks success. If the callback throws, this line is skipped and
                // the exception leaves onTransact.
                reply.writeNoException();
                break;
            case 102:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                onSignOut(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 103:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
                onRevoke(data.readInt() != 0 ? Status.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            default:
                // Unknown codes go to Binder.onTransact, and its answer is returned.
                result = super.onTransact(code, data, reply, flags);
        }
        return result;
    }
}
