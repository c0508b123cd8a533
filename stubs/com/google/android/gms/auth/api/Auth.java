// Stand-in for Google Play services' sign-in API entry (the sign-in service is not rebuilt here):
// the key of the sign-in API's client, the API, and the sign-in API itself.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.internal.SignInApiImpl;

public class Auth {
  public static final Object GOOGLE_SIGN_IN_CLIENT_KEY = new Object();
  public static final Object GOOGLE_SIGN_IN_API = new Object();
  public static final GoogleSignInApi GoogleSignInApi = new SignInApiImpl();
}
