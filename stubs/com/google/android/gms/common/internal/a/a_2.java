// Stand-in for Google Play services' parcelable marker (not served anywhere this project builds
// from).
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

public interface a_2 extends Parcelable {
}
