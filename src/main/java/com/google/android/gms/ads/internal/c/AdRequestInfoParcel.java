package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.ov;

/**
 * Holds only a version, which AdResponseParcel.writeToParcel compares against 9.
 */
@ov
public final class AdRequestInfoParcel
{
  /**
   * The request's version; a response to version 9 or more sends its body out of band (see
   * AdResponseParcel).
   */
  public final int versionCode;

  public AdRequestInfoParcel(int versionCode)
  {
    this.versionCode = versionCode;
  }
}
