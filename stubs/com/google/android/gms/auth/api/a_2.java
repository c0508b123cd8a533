// Stand-in for Google Play services' sign-in API entry (the sign-in service is not rebuilt here):
// the API's key and handle, and the sign-in API itself.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.d;
import com.google.android.gms.auth.api.signin.internal.SignInApiImpl;

public class a_2 {
  public static final Object e = new Object();
  public static final Object j = new Object();
  public static final d q = new SignInApiImpl();
}
