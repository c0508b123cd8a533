// Stand-in for Google Play services' ad version info parcel (not served anywhere this project
// builds from); the project only passes it on.
package com.google.android.gms.ads.internal.e.a;

public class a_2 {
}
