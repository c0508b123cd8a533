// Stand-in for Google Play services' sign-in API interface (not served anywhere this project
// builds from): a(client) revokes the app's access.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.a.ab;
import com.google.android.gms.common.a.n;
import com.google.android.gms.common.a.t;

public interface d {
  t<ab> a(n client);
}
