/*
 * Carries one ad response across process boundaries as a SafeParcelable. Every constructor funnels
 * into the full package-private one with version code 16. Three of the URL lists are wrapped as
 * read-only views, and a body that arrived out of band in bodyParcel is copied back into body. On
 * write, a non-empty body may first be moved into a LargeParcelTeleporter, depending on the
 * version of the attached request info. The full constructor leaves requestInfo null, so only
 * objects built by the two constructors that take an AdRequestInfoParcel can move their body.
 */
package com.google.android.gms.ads.internal.c;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.ov;

import java.util.Collections;
import java.util.List;

@ov
public final class AdResponseParcel
  implements SafeParcelable
{
  /**
   * AdResponseParcelCreator serves both as the Android creator and as the writer that
   * writeToParcel delegates to.
   */
  public static final AdResponseParcelCreator CREATOR = new AdResponseParcelCreator();
  /**
   * Every public constructor passes 16.
   */
  public final int versionCode;
  public final String c;
  /**
   * Not final because the constructor may fill it from bodyParcel and writeToParcel may clear it.
   */
  public String body;
  public final List<String> e;
  public final int responseCode;
  public final List<String> g;
  public final long h;
  public final boolean i;
  public final long j;
  public final List<String> k;
  public final long l;
  public final int m;
  public final String n;
  public final long o;
  public final String p;
  public final boolean q;
  public final String r;
  public final String s;
  public final boolean t;
  public final boolean u;
  public final boolean v;
  public final boolean w;
  public final boolean x;
  public final int y;
  /**
   * Not final because writeToParcel replaces it when it moves the body out.
   */
  public LargeParcelTeleporter bodyParcel;
  public String A;
  public String B;
  public boolean C;
  public boolean D;
  public com.google.android.gms.ads.internal.d.b.a.a_2 E;
  public List<String> F;
  public List<String> G;
  public boolean H;
  /**
   * Decides in writeToParcel whether the body is moved; only the two request-based constructors
   * set it.
   */
  private AdRequestInfoParcel requestInfo;

  /**
   * Builds a response that carries only a code: lists and strings are null, longs and m are -1, y
   * is 0, and every flag is false except w, which is true.
   */
  public AdResponseParcel(int responseCode)
  {
    this(16, null, null, null, responseCode, null, -1L, false, -1L, null, -1L, -1, null, -1L, null, false, null, null, false, false, false, true, false, 0, null, null, null, false, false, null, null, null, false);
  }

  /**
   * Same as the code-only constructor, except that l takes the given expiry instead of -1.
   */
  public AdResponseParcel(int responseCode, long expiry)
  {
    this(16, null, null, null, responseCode, null, -1L, false, -1L, null, expiry, -1, null, -1L, null, false, null, null, false, false, false, true, false, 0, null, null, null, false, false, null, null, null, false);
  }

  AdResponseParcel(int versionCode, String baseUrl, String body, List<String> impressionUrls, int responseCode, List<String> trackingUrls, long delay, boolean autoRefresh, long latency, List<String> permissionUrls, long expiry, int orientation, String redirectUrl, long startTime, String responseBody, boolean noFill, String adUnit, String adUnitName, boolean allowMobile, boolean isTest, boolean supportsPreload, boolean allowInterstitial, boolean allowPreload, int mode, LargeParcelTeleporter bodyParcel, String originIdentifier, String mediationId, boolean isFeed, boolean supportsExpand, com.google.android.gms.ads.internal.d.b.a.a_2 mediationInfo, List<String> errorUrls, List<String> successUrls, boolean extraFlag)
  {
    this.versionCode = versionCode;
    this.c = baseUrl;
    this.body = body;
    // e, g and k become read-only views over the lists passed in, while F and G below are stored
    // as passed.
    this.e = impressionUrls != null ? Collections.unmodifiableList(impressionUrls) : null;
    this.responseCode = responseCode;
    this.g = trackingUrls != null ? Collections.unmodifiableList(trackingUrls) : null;
    this.h = delay;
    this.i = autoRefresh;
    this.j = latency;
    this.k = permissionUrls != null ? Collections.unmodifiableList(permissionUrls) : null;
    this.l = expiry;
    this.m = orientation;
    this.n = redirectUrl;
    this.o = startTime;
    this.p = responseBody;
    this.q = noFill;
    this.r = adUnit;
    this.s = adUnitName;
    this.t = allowMobile;
    this.u = isTest;
    this.v = supportsPreload;
    this.w = allowInterstitial;
    this.x = allowPreload;
    this.y = mode;
    this.bodyParcel = bodyParcel;
    this.A = originIdentifier;
    this.B = mediationId;
    // A body sent out of band is read back from the parcel when none was passed directly
    if ((this.body == null) && (this.bodyParcel != null))
    {
      // If the teleporter yields null, body stays null.
      StringParcel content = this.bodyParcel.read(StringParcel.CREATOR);
      // An empty body in the parcel is ignored, so body stays null.
      if ((content != null) && (!TextUtils.isEmpty(content.getValue()))) {
        this.body = content.getValue();
      }
    }
    this.C = isFeed;
    this.D = supportsExpand;
    this.E = mediationInfo;
    this.F = errorUrls;
    this.G = successUrls;
    this.H = extraFlag;
  }

  public AdResponseParcel(AdRequestInfoParcel requestInfo, String baseUrl, String body, List<String> impressionUrls, List<String> trackingUrls, long delay, boolean autoRefresh, long latency, List<String> permissionUrls, long expiry, int orientation, String redirectUrl, long startTime, String responseBody, String adUnitName, boolean allowMobile, boolean isTest, boolean supportsPreload, boolean allowInterstitial, boolean allowPreload, int mode, String mediationId, boolean isFeed, boolean supportsExpand, com.google.android.gms.ads.internal.d.b.a.a_2 mediationInfo, List<String> errorUrls, List<String> successUrls, boolean extraFlag)
  {
    // Fixes responseCode at -2, noFill at false and adUnit at null. bodyParcel and
    // originIdentifier are passed as null, so the body comes only from the argument.
    this(16, baseUrl, body, impressionUrls, -2, trackingUrls, delay, autoRefresh, latency, permissionUrls, expiry, orientation, redirectUrl, startTime, responseBody, false, null, adUnitName, allowMobile, isTest, supportsPreload, allowInterstitial, allowPreload, mode, null, null, mediationId, isFeed, supportsExpand, mediationInfo, errorUrls, successUrls, extraFlag);

    this.requestInfo = requestInfo;
  }

  public AdResponseParcel(AdRequestInfoParcel requestInfo, String baseUrl, String body, List<String> impressionUrls, List<String> trackingUrls, long delay, boolean autoRefresh, long latency, List<String> permissionUrls, long expiry, int orientation, String redirectUrl, long startTime, String responseBody, boolean noFill, String adUnit, String adUnitName, boolean allowMobile, boolean isTest, boolean supportsPreload, boolean allowInterstitial, boolean allowPreload, int mode, String mediationId, boolean isFeed, boolean supportsExpand, com.google.android.gms.ads.internal.d.b.a.a_2 mediationInfo, List<String> errorUrls, List<String> successUrls, boolean extraFlag)
  {
    // Same as the constructor above, except that noFill and adUnit come from the caller.
    this(16, baseUrl, body, impressionUrls, -2, trackingUrls, delay, autoRefresh, latency, permissionUrls, expiry, orientation, redirectUrl, startTime, responseBody, noFill, adUnit, adUnitName, allowMobile, isTest, supportsPreload, allowInterstitial, allowPreload, mode, null, null, mediationId, isFeed, supportsExpand, mediationInfo, errorUrls, successUrls, extraFlag);

    this.requestInfo = requestInfo;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // Newer clients receive the body through a separate parcel instead of inline
    if ((this.requestInfo != null) && (this.requestInfo.versionCode >= 9) && (!TextUtils.isEmpty(this.body)))
    {
      // Writing has a side effect: body becomes null and bodyParcel holds the text, so reading body
      // after writeToParcel gives null.
      this.bodyParcel = new LargeParcelTeleporter(new StringParcel(this.body));
      // Example: with requestInfo.versionCode 9 and body "abc", the text moves into bodyParcel.
      // With versionCode 8, a null requestInfo or an empty body, the body stays inline and
      // bodyParcel keeps its current value.
      this.body = null;
    }
    // Must run after the swap above so the parcel carries the moved body, not this.body.
    AdResponseParcelCreator.writeToParcel(this, parcel, flags);
  }
}
