// Stand-in for Google Play services' ad mediation info (not served anywhere this project builds
// from); it carries nothing, so a parcel carries only whether a response has one.
package com.google.android.gms.ads.internal.d.b.a;

public class a_2 {
}
