package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.ov;

@ov
final class AdRequestException
  extends Exception
{
  private final int a;
  
  /**
   * Carries an error code with the message; a() returns it.
   */
  public AdRequestException(String message, int errorCode) {
    super(message);
    this.a = errorCode;
  }
  
  public int a()
  {
    return this.a;
  }
}
