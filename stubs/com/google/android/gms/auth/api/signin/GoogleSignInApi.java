// Stand-in for Google Play services' sign-in API interface (not served anywhere this project
// builds from): revokeAccess(client) revokes the app's access.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface GoogleSignInApi {
  PendingResult<Status> revokeAccess(GoogleApiClient client);
}
