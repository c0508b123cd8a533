package com.google.android.gms.auth.api.signin.internal;

/**
 * Sends a revokeAccess request through the bound service. The account it gets back passes through
 * unchanged as the result.
 */
class SignInServiceCall extends SignInApiCall {

    final SignInApiImpl owner;

    SignInServiceCall(SignInApiImpl owner, com.google.android.gms.common.a.n client) {
        super(owner, client);
        this.owner = owner;
    }

    @Override
    protected com.google.android.gms.common.a.w b(com.google.android.gms.common.a.ab account) {
        // The result handed back is the account itself.
        return passAccount(account);
    }

    protected com.google.android.gms.common.a.ab passAccount(com.google.android.gms.common.a.ab account) {
        return account;
    }

    @Override
    protected void a(com.google.android.gms.common.a.h _client) {
        callService((SignInServiceClient) _client);
    }

    protected void callService(SignInServiceClient client) {
        // r() is cast to SignInService, so the client must already be connected to a binder of
        // that type.
        SignInService service = (SignInService) client.r();
        // Only onRevoke is handled. Any other callback from the service throws in
        // UnsupportedSignInCallbacks.
        service.revokeAccess(new ForwardingSignInCallbacks(this), client.getOptions());
    }
}
