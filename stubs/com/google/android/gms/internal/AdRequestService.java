// Stand-in for Google Play services' running ad request service (not served anywhere this project
// builds from); the project only holds on to it.
package com.google.android.gms.internal;

public interface AdRequestService {
}
