package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.ov;

@ov
public final class a_2
{
  /**
   * The request's version; a response to version 9 or more sends its body out of band (see c).
   */
  public final int b;

  public a_2(int versionCode)
  {
    this.b = versionCode;
  }
}
