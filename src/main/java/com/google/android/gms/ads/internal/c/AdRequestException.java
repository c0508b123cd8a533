package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.ov;

@ov
final class AdRequestException
  extends Exception
{
  /**
   * Set once in the constructor and never changed, so each exception reports the code it was
   * thrown with.
   */
  private final int errorCode;
  
  /**
   * Carries an error code with the message; getErrorCode() returns it.
   */
  public AdRequestException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }
  
  public int getErrorCode()
  {
    return this.errorCode;
  }
}
