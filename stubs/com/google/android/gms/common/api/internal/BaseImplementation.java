// Stand-in for Google Play services' API call (the sign-in service is not rebuilt here): the API
// client runs an ApiMethodImpl on its service client.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class BaseImplementation {
  public abstract static class ApiMethodImpl<R extends Result, A extends Api.Client> implements PendingResult<R> {
    /** The API key and client are the caller's; the client runs the call through execute(). */
    public ApiMethodImpl(Object key, GoogleApiClient client) {
    }

    /** The result for a call that failed with the given status. */
    protected abstract R createFailedResult(Status status);

    protected abstract void doExecute(A client);

    public void run(A client) {
      doExecute(client);
    }
  }
}
