package com.google.android.gms.auth.api.signin.internal;

/**
 * Base for calls made through a SignInApiImpl.
 */
abstract class SignInApiCall<R extends com.google.android.gms.common.api.Result>
        extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl<R, SignInServiceClient> {

    final SignInApiImpl apiClient;

    public SignInApiCall(SignInApiImpl apiClient, com.google.android.gms.common.api.GoogleApiClient client) {
        // Ties every call to the API key a_2.e and the client, so the base class can route it to a
        // SignInServiceClient.
        super(com.google.android.gms.auth.api.a_2.e, client);
        this.apiClient = apiClient;
    }
}
