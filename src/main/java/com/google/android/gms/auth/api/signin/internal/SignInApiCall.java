package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * Base for calls made through a SignInApiImpl.
 */
abstract class SignInApiCall<R extends Result>
        extends BaseImplementation.ApiMethodImpl<R, SignInServiceClient> {

    final SignInApiImpl api;

    public SignInApiCall(SignInApiImpl api, GoogleApiClient client) {
        // Ties every call to the API key Auth.GOOGLE_SIGN_IN_CLIENT_KEY and the client, so the base
        // class can route it to a SignInServiceClient.
        super(Auth.GOOGLE_SIGN_IN_CLIENT_KEY, client);
        this.api = api;
    }
}
