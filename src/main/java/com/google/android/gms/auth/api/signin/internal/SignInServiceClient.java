/*
 * Connects to the sign-in service through GmsClient and keeps the GoogleSignInOptions that calls
 * send along with it. The constructor settles those options once, extending them with every scope
 * that the ClientSettings require. The binder received is turned into a SignInService through
 * SignInServiceStub.asInterface. getSignInIntent packs the options into a SignInConfig for
 * SignInHubActivity.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Client for the binder-based sign-in service.
 */
public class SignInServiceClient extends GmsClient {

    private final GoogleSignInOptions options;

    public SignInServiceClient(Context context, Looper looper, ClientSettings settings,
                               GoogleSignInOptions options,
                               GoogleApiClient.ConnectionCallbacks connectedListener,
                               GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // 91 is passed as the service id to GmsClient.
        super(context, looper, 91, settings, connectedListener, connectionFailedListener);
        // Null options fall back to a default built with GoogleSignInOptions.Builder.
        if (options == null) {
            options = new GoogleSignInOptions.Builder().build();
        }
        // Required scopes are added on top of the given options, so the final options hold both.
        // With no required scopes, the options stay as they are.
        if (!settings.getRequiredScopes().isEmpty()) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(options);
            for (Scope scope : settings.getRequiredScopes()) {
                builder.requestScopes(scope);
            }
            options = builder.build();
        }
        // options is assigned only here, so getOptions returns the same object for the life of the
        // client.
        this.options = options;
    }

    protected SignInService toService(IBinder binder) {
        return SignInServiceStub.asInterface(binder);
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    @Override
    protected String getServiceDescriptor() {
        // This descriptor matches the one that SignInServiceStub answers and enforces.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return toService(binder);
    }

    @Override
    public boolean providesSignIn() {
        // Always true, so callers can get a sign-in intent through getSignInIntent().
        return true;
    }

    @Override
    public Intent getSignInIntent() {
        // The config carries this app's package name and the client's settled options.
        SignInConfig config = new com.google.android.gms.auth.api.signin.q(getContext().getPackageName())
                .a(options)
                .a()
                .a();

        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // setClass makes the intent explicit, so it starts SignInHubActivity in this app whatever
        // the action string is.
        intent.setClass(getContext(), SignInHubActivity.class);

        // The config travels as the "config" extra, and a reader must use the same key.
        intent.putExtra("config", config);
        return intent;
    }

    public GoogleSignInOptions getOptions() {
        return options;
    }
}
