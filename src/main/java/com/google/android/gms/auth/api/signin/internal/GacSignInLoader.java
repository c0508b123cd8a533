package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Loader that waits, for at most five seconds, until every client that accepted it has
 * signalled back through {@link #onComplete()}.
 */
public class GacSignInLoader extends AsyncTaskLoader implements SignInConnectionListener {

    private Set<GoogleApiClient> clients;
    /**
     * Starts with zero permits. Each client that accepted this loader adds one permit through
     * onComplete().
     */
    private Semaphore semaphore = new Semaphore(0);

    public GacSignInLoader(Context context, Set<GoogleApiClient> clients) {
        super(context);
        this.clients = clients;
    }

    @Override
    public Object loadInBackground() {
        return waitForClients();
    }

    @Override
    protected void onStartLoading() {
        // Drops permits left over from an earlier load. Otherwise stale signals could count toward
        // the next wait.
        semaphore.drainPermits();
        forceLoad();
    }

    public Void waitForClients() {
        // Only clients whose maybeSignIn(this) returned true are counted. With no clients,
        // tryAcquire(0, ...) returns at once.
        int count = 0;
        for (GoogleApiClient client : clients) {
            if (client.maybeSignIn(this)) {
                count++;
            }
        }

        try {
            // Waits at most 5 seconds. The boolean result is not used, so a timeout ends the load
            // just like success.
            semaphore.tryAcquire(count, 5, TimeUnit.SECONDS);
        } catch (InterruptedException ie) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", ie);
            // Restores the interrupt flag for code further up the stack.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void onComplete() {
        semaphore.release();
    }
}
