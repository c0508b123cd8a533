package com.google.android.gms.auth.api.signin.internal;

/**
 * Sends a revokeAccess request through the bound service. The status it gets back passes through
 * unchanged as the result.
 */
class SignInServiceCall extends SignInApiCall {

    final SignInApiImpl owner;

    SignInServiceCall(SignInApiImpl owner, com.google.android.gms.common.api.GoogleApiClient client) {
        super(owner, client);
        this.owner = owner;
    }

    @Override
    protected com.google.android.gms.common.api.Result createFailedResult(com.google.android.gms.common.api.Status status) {
        // The result handed back is the status itself.
        return passStatus(status);
    }

    protected com.google.android.gms.common.api.Status passStatus(com.google.android.gms.common.api.Status status) {
        return status;
    }

    @Override
    protected void doExecute(com.google.android.gms.common.api.Api.Client client) {
        callService((SignInServiceClient) client);
    }

    protected void callService(SignInServiceClient client) {
        // getService() is cast to SignInService, so the client must already be connected to a
        // binder of that type.
        SignInService service = (SignInService) client.getService();
        // Only onRevoke is handled. Any other callback from the service throws in
        // UnsupportedSignInCallbacks.
        service.revokeAccess(new ForwardingSignInCallbacks(this), client.getOptions());
    }
}
