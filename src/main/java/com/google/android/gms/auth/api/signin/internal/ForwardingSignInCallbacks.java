package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

class ForwardingSignInCallbacks extends UnsupportedSignInCallbacks {

    final SignInServiceCall owner;

    ForwardingSignInCallbacks(SignInServiceCall owner) {
        this.owner = owner;
    }

    @Override
    public void onRevoke(Status status) {
        // The return value is discarded. This only routes the status back to the owning call.
        owner.passStatus(status);
    }
}
