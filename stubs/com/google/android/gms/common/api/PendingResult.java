// Stand-in for Google Play services' pending result (not served anywhere this project builds from).
package com.google.android.gms.common.api;

public interface PendingResult<R> {
}
