package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.ov;

/**
 * Settings a request carries; AdRequestInfo only holds them.
 */
@ov
public final class d
{
}
