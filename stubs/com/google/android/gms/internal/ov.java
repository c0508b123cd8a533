// Stand-in for Google Play services' marker annotation on its ad classes (not served anywhere this
// project builds from); it carries nothing.
package com.google.android.gms.internal;

public @interface ov {
}
