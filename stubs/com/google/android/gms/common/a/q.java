// Stand-in for Google Play services' connection listener (not served anywhere this project builds from).
package com.google.android.gms.common.a;

public interface q {
}
