// Stand-in for Google Play services' sign-in provider client (not served anywhere this project
// builds from).
package com.google.android.gms.internal;

public interface wg {
}
