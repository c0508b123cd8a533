// Stand-in for Google Play services' service client base (the sign-in service is not rebuilt
// here): it is connected to the service's binder by connect() and hands the service on.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class GmsClient<T extends IInterface> implements Api.Client {
  private final Context context;
  private T service;

  public GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
      GoogleApiClient.ConnectionCallbacks connectedListener,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // Keeps only the context; Play services' client also keeps the settings and listeners.
    this.context = context;
  }

  /** The action that binds the service. */
  protected abstract String getStartServiceAction();

  /** The service's interface descriptor. */
  protected abstract String getServiceDescriptor();

  protected abstract T createServiceInterface(IBinder binder);

  public abstract boolean providesSignIn();

  public abstract Intent getSignInIntent();

  protected Context getContext() {
    return context;
  }

  public void connect(IBinder binder) {
    service = createServiceInterface(binder);
  }

  /** The connected service, or null before connect(). */
  public T getService() {
    return service;
  }
}
