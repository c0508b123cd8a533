// Stand-in for Google Play services' ad version info (not served anywhere this project builds
// from); the project only passes it on.
package com.google.android.gms.internal;

public class ae {
}
