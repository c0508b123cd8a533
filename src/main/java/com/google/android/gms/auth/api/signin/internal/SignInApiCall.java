package com.google.android.gms.auth.api.signin.internal;

/**
 * Base for calls made through a SignInApiImpl.
 */
abstract class SignInApiCall<R extends com.google.android.gms.common.api.Result>
        extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<R, SignInServiceClient> {

    final SignInApiImpl api;

    public SignInApiCall(SignInApiImpl api, com.google.android.gms.common.api.GoogleApiClient client) {
        // Ties every call to the API key Auth.GOOGLE_SIGN_IN_CLIENT_KEY and the client, so the base
        // class can route it to a SignInServiceClient.
        super(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_CLIENT_KEY, client);
        this.api = api;
    }
}
