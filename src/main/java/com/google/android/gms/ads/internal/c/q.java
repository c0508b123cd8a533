package com.google.android.gms.ads.internal.c;

interface q
{
  /**
   * True sends the request to the local ad request service, false to the remote one.
   */
  boolean a(com.google.android.gms.ads.internal.e.a.a_2 contentInfo);
}
