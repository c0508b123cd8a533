// Stand-in for Google Play services' ad mediation config (not served anywhere this project builds
// from); the request info only holds it.
package com.google.android.gms.ads.internal.a;

public class a_2 {
}
