// Stand-in for Google Play services' ad VersionInfoParcel (not served anywhere this project
// builds from); the project only passes it on.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
}
