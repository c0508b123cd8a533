package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Loader callbacks for the sign-in hub. When the loader finishes, the activity ends with whatever
 * result it has already stored.
 */
class SignInHubLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final SignInHubActivity activity;

    SignInHubLoaderCallbacks(SignInHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Void> onCreateLoader(int loaderId, Bundle args) {
        // The loader id and args are ignored. Every call builds a loader over the current set of
        // clients that GoogleApiClient.getAllClients() returns.
        return new GacSignInLoader(activity, GoogleApiClient.getAllClients());
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Bridges the untyped callback to the typed handler. The cast is safe because the loader
        // only ever yields null.
        onLoadFinished(loader, (Void) data);
    }

    public void onLoadFinished(Loader<Void> loader, Void data) {
        // The result code and data must already be set on the activity. This only forwards them
        // before closing.
        activity.setResult(activity.resultCode, activity.resultData);
        activity.finish();
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }
}
