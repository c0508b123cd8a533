// Stand-in for Google Play services' API client (the service is not rebuilt): it knows every
// client made and not yet disconnected, hands a call to the service client it holds, and connects
// to nothing and signs nothing in.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleApiClient {
  private static final Set<GoogleApiClient> all = new LinkedHashSet<GoogleApiClient>();

  private final Context context;
  private final Api.Client client;

  public interface ConnectionCallbacks {
  }

  public interface OnConnectionFailedListener {
  }

  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder addApi(Object api) {
      // The API is dropped here; the Play services builder adds it to the client.
      return this;
    }

    public Builder addApi(Object api, com.google.android.gms.auth.api.signin.GoogleSignInOptions options) {
      return this;
    }

    /** The client built has no service client behind it. */
    public GoogleApiClient build() {
      return new GoogleApiClient(context, null);
    }
  }

  public GoogleApiClient(Context context, Api.Client client) {
    this.context = context;
    this.client = client;
    synchronized (all) {
      all.add(this);
    }
  }

  /** Every client made and not yet disconnected. */
  public static Set<GoogleApiClient> getAllClients() {
    synchronized (all) {
      return new LinkedHashSet<GoogleApiClient>(all);
    }
  }

  public Context getContext() {
    return context;
  }

  /** Takes a listener to signal when a sign-in ends; no sign-in runs here, so none is taken. */
  public boolean maybeSignIn(SignInConnectionListener listener) {
    return false;
  }

  /** Runs the call on this client's service client. */
  public <C extends BaseImplementation.ApiMethodImpl> C execute(C call) {
    // Runs the call at once, even when not connected; Play services' execute throws until the
    // client connects.
    call.run(client);
    return call;
  }

  /** Signs this client out; nothing is signed in here. */
  public void maybeSignOut() {
  }

  /** Connects and waits; there is no Play services to connect to here. */
  public ConnectionResult blockingConnect() {
    return new ConnectionResult(false);
  }

  /** Connects; there is nothing to connect to here. */
  public void connect() {
  }

  /** Clears the default account; none is kept here. */
  public void clearDefaultAccountAndReconnect() {
  }

  public void disconnect() {
    synchronized (all) {
      all.remove(this);
    }
  }
}
