// Stand-in for Google Play services' service client (not served anywhere this project builds from).
package com.google.android.gms.common.a;

public interface h {
}
