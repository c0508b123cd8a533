package com.google.android.gms.auth.api.signin.internal;

class ForwardingSignInCallbacks extends UnsupportedSignInCallbacks {

    final SignInServiceCall owner;

    ForwardingSignInCallbacks(SignInServiceCall owner) {
        this.owner = owner;
    }

    @Override
    public void onRevoke(com.google.android.gms.common.a.ab account) {
        // The return value is discarded. This only routes the account back to the owning call.
        owner.passAccount(account);
    }
}
