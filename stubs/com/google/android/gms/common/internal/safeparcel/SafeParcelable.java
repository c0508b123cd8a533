// Stand-in for Google Play services' SafeParcelable interface (not served anywhere this project
// builds from).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

public interface SafeParcelable extends Parcelable {
}
