package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.internal.ov;
import com.google.android.gms.internal.qo;

/**
 * Stand-in for Google's task that builds an ad from server data sent with the request; the ad
 * service is not rebuilt here, so starting it does nothing.
 */
@ov
public class ai
  implements qo
{
  public ai(Context context, b requestInfo, AdRequestListener listener)
  {
  }

  public void g()
  {
  }
}
