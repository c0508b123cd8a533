package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in hub. It waits until every client has finished signing in, then ends with the
 * result it holds.
 */
public class SignInHubActivity extends Activity {

    int resultCode;
    Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignInHubLoaderCallbacks callbacks = new SignInHubLoaderCallbacks(this);
        // Loader id 0 with no argument bundle. The loader is started at once with the same
        // callbacks object that created it.
        callbacks.onCreateLoader(0, null).startLoading(callbacks);
    }
}
