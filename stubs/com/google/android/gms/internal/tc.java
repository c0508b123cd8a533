// Stand-in for Google Play services' pending value (not served anywhere this project builds
// from); the project only hands it on to the ad service.
package com.google.android.gms.internal;

public class tc<T> {
}
