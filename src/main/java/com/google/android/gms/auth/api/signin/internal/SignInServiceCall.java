package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sends a revokeAccess request through the bound service. The status it gets back passes through
 * unchanged as the result.
 */
class SignInServiceCall extends SignInApiCall {

    final SignInApiImpl owner;

    SignInServiceCall(SignInApiImpl owner, GoogleApiClient client) {
        super(owner, client);
        this.owner = owner;
    }

    @Override
    protected Result createFailedResult(Status status) {
        // The result handed back is the status itself.
        return passStatus(status);
    }

    protected Status passStatus(Status status) {
        return status;
    }

    @Override
    protected void doExecute(Api.Client client) {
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
