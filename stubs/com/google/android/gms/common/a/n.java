// Stand-in for Google Play services' API client (the sign-in service is not rebuilt here): it
// knows every client made, hands a call to the client it holds, and signs nothing in itself.
package com.google.android.gms.common.a;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class n {
  private static final Set<n> all = new LinkedHashSet<n>();

  private final Context context;
  private final Api.Client client;

  public n(Context context, Api.Client client) {
    this.context = context;
    this.client = client;
    synchronized (all) {
      all.add(this);
    }
  }

  /** Every client made and not yet disconnected. */
  public static Set<n> a() {
    synchronized (all) {
      return new LinkedHashSet<n>(all);
    }
  }

  public Context b() {
    return context;
  }

  /** Takes a listener to signal when a sign-in ends; no sign-in runs here, so none is taken. */
  public boolean a(SignInConnectionListener listener) {
    return false;
  }

  /** Runs the call on this client's service client. */
  public <C extends BaseImplementation.ApiMethodImpl> C b(C call) {
    call.run(client);
    return call;
  }

  /** Signs this client out; nothing is signed in here. */
  public void d() {
  }

  /** Connects; there is no Play services to connect to here. */
  public Status f() {
    return new Status(false);
  }

  /** Clears the default account; none is kept here. */
  public void h() {
  }

  /** Disconnects. */
  public void g() {
    synchronized (all) {
      all.remove(this);
    }
  }
}
