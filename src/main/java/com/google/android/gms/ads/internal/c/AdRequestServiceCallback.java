package com.google.android.gms.ads.internal.c;

/**
 * Callback that AdResponseFetcher hands to the ad request service it starts.
 */
public interface AdRequestServiceCallback
{
}
