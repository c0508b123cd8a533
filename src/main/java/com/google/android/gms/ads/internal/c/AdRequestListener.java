package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.AdRequestResult;

/**
 * reportError calls this with a result whose response parcel carries only the error code.
 */
public abstract interface AdRequestListener
{
  /**
   * Callback that AdRequestTaskStarter.start passes on to the task it creates.
   */
  public abstract void onResult(AdRequestResult result);
}
