// Stand-in for Google Play services' sign-in providers (not served anywhere this project builds from).
package com.google.android.gms.auth.api.signin;

public enum l {
  GOOGLE, FACEBOOK
}
