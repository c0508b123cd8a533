/*
 * Receives binder transactions for SignInService and dispatches each one to the matching method,
 * which subclasses implement. asInterface returns a local object when queryLocalInterface finds
 * one of the right type, and otherwise wraps the binder in SignInServiceProxy. Every transaction
 * starts with a strong binder that becomes the SignInCallbacks, followed by that call's other
 * arguments.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public abstract class SignInServiceStub extends Binder
        implements SignInService {

    public static SignInService asInterface(IBinder binder) {
        SignInService iface;
        // A null binder gives null.
        if (binder == null) {
            iface = null;
        } else {
            IInterface iin = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
            if (iin != null && (iin instanceof SignInService)) {
                iface = (SignInService) iin;
            } else {
                iface = new SignInServiceProxy(binder);
            }
        }
        return iface;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean result = true;
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.google.android.gms.auth.api.signin.internal.ISignInService");
                break;
            // Codes are not grouped by kind. Sign-in by options is 101, by config 1 and by account
            // 3. Sign-out by options is 102 and by config 2. Revoke is 103. Any sender must use
            // the same numbers.
            case 101:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                // The callbacks binder goes through SignInCallbacksStub.asInterface, so a null
                // binder gives null callbacks. Each parcelable argument is preceded by an int
                // flag, with zero meaning null.
                signIn(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? GoogleSignInOptions.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 1:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                signInWithConfig(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? SignInConfig.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 3:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                // The order is callbacks, config, result, then the account name as a plain string.
                // Changing it breaks the wire format.
                signInWithAccount(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? SignInConfig.CREATOR.createFromParcel(data) : null, data.readInt() != 0 ? com.google.android.gms.auth.api.signin.h.CREATOR.createFromParcel(data) : null, data.readString());

                reply.writeNoException();
                break;
            case 102:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                signOut(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? GoogleSignInOptions.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 2:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                signOutWithConfig(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? SignInConfig.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            case 103:
                data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
                revokeAccess(SignInCallbacksStub.asInterface(data.readStrongBinder()), data.readInt() != 0 ? GoogleSignInOptions.CREATOR.createFromParcel(data) : null);

                reply.writeNoException();
                break;
            default:
                // Unknown codes fall through to Binder.onTransact.
                result = super.onTransact(code, data, reply, flags);
        }
        return result;
    }
}
