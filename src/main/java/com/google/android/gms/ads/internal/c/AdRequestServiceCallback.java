package com.google.android.gms.ads.internal.c;

/**
 * Callback that n hands to the ad request service it starts.
 */
public interface AdRequestServiceCallback
{
}
