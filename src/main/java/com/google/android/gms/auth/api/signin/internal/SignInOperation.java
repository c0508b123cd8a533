package com.google.android.gms.auth.api.signin.internal;

import android.os.Binder;

/**
 * A binder entry point that Google Play services calls to run one sign-in operation.
 */
public abstract class SignInOperation extends Binder {

    /**
     * Takes no arguments and returns nothing; subclasses do the whole operation here.
     */
    public abstract void execute();
}
