// Stand-in for Google Play services' service client base (the sign-in service is not rebuilt
// here): it is connected to the service's binder by connect() and hands the service on.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.a.h;
import com.google.android.gms.common.a.q;
import com.google.android.gms.common.a.r;

public abstract class ah<T extends IInterface> implements h {
  private final Context context;
  private T service;

  public ah(Context context, Looper looper, int serviceId, ac settings, q connectedListener,
      r connectionFailedListener) {
    this.context = context;
  }

  /** The action that binds the service. */
  protected abstract String a();

  /** The service's interface descriptor. */
  protected abstract String b();

  protected abstract T b(IBinder binder);

  public abstract boolean d();

  public abstract Intent e();

  protected Context n() {
    return context;
  }

  public void connect(IBinder binder) {
    service = b(binder);
  }

  /** The connected service, or null before connect(). */
  public T r() {
    return service;
  }
}
