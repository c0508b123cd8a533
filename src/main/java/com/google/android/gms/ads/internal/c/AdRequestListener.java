package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.AdRequestResult;

public abstract interface AdRequestListener
{
  /**
   * Callback that AdRequestTaskStarter.a passes on to the service it creates.
   */
  public abstract void a(AdRequestResult response);
}
