/*
 * Holds the inputs of one ad request in public final fields that the constructor fills from its
 * arguments. It derives just one field, k, from whether the entry list is non-empty and, failing
 * that, from the ad size. Lists and bundles are kept as the references passed in, so later changes
 * to them show through this object.
 */
package com.google.android.gms.ads.internal.c;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Messenger;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ov;

import java.util.List;

@ov
public final class AdRequestInfo
{
  public final Bundle a;
  public final AdRequestParcel adRequest;
  public final AdSizeParcel adSize;
  public final String d;
  public final ApplicationInfo applicationInfo;
  public final PackageInfo packageInfo;
  public final String g;
  public final String h;
  public final VersionInfoParcel versionInfo;
  public final Bundle i;
  public final boolean o;
  public final Messenger messenger;
  public final int q;
  public final int r;
  public final float s;
  /**
   * Only ever 3, 4 or 0, and l is non-null only when k is 3.
   */
  public final int k;
  public final List<String> l;
  public final List<String> m;
  public final Bundle n;
  public final String t;
  public final long u;
  public final String v;
  public final List<String> w;
  public final String x;
  public final com.google.android.gms.ads.internal.a.a_2 y;
  public final d z;
  public final String A;
  public final float B;
  public final int C;
  public final int D;

  /**
   * Parameter names do not match field names: adUnitId goes to d, value to g, extraValue to h,
   * adSpecs to i, enabled to o, and width, height and scale to q, r and s. The argument order also
   * differs from the field order, with extras, enabled and messenger following the two lists.
   */
  public AdRequestInfo(Bundle contentExtras, AdRequestParcel adRequest, AdSizeParcel adSize, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String value, String extraValue, VersionInfoParcel versionInfo, Bundle adSpecs, List<String> entries, List<String> extraEntries, Bundle extras, boolean enabled, Messenger messenger, int width, int height, float scale, String adUnitName, long timestamp, String versionName, List<String> testDeviceIds, String contentUrl, com.google.android.gms.ads.internal.a.a_2 mediationConfig, d settings, String sessionId, float density, int rotation, int flags)
  {
    this.a = contentExtras;
    this.adRequest = adRequest;
    this.adSize = adSize;
    this.d = adUnitId;
    this.applicationInfo = applicationInfo;
    this.packageInfo = packageInfo;
    this.g = value;
    this.h = extraValue;
    this.versionInfo = versionInfo;
    this.i = adSpecs;
    this.o = enabled;
    this.messenger = messenger;
    this.q = width;
    this.r = height;
    this.s = scale;
    // k is 3 only when entries is non-empty. Otherwise both lists become null, even if
    // extraEntries was given, and k becomes 4 or 0 from adSize.l. In that branch adSize must be
    // non-null, or this throws NullPointerException.
    if ((entries != null) && (entries.size() > 0))
    {
      this.k = 3;
      this.l = entries;
      this.m = extraEntries;
    }
    else
    {
      // Example: entries empty and adSize.l false gives k = 0 with l and m null; adSize.l true
      // gives k = 4 instead.
      if (adSize.l) {
        this.k = 4;
      }
      else {
        this.k = 0;
      }
      this.l = null;
      this.m = null;
    }
    // The remaining assignments do not depend on the branch above, and none of them checks for
    // null.
    this.n = extras;
    this.t = adUnitName;
    this.u = timestamp;
    this.v = versionName;
    this.w = testDeviceIds;
    this.x = contentUrl;
    this.y = mediationConfig;
    this.z = settings;
    this.A = sessionId;
    this.B = density;
    this.C = rotation;
    this.D = flags;
  }
}
