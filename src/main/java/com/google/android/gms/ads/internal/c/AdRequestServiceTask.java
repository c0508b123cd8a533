package com.google.android.gms.ads.internal.c;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.AdLogger;
import com.google.android.gms.internal.AdRequestResult;
import com.google.android.gms.internal.AdRequestService;
import com.google.android.gms.internal.AdRequestTask;
import com.google.android.gms.internal.ov;
import com.google.android.gms.internal.rj;
import com.google.android.gms.internal.tc;

/**
 * The ad-loading task that AdRequestTaskStarter.a starts: AdRequestStartRunnable asks
 * AdResponseFetcher for the request and AdRequestTimeoutRunnable gives it up after TIMEOUT.
 * The ad service behind AdResponseFetcher stands for Google's and sends no response here.
 */
@ov
public class AdRequestServiceTask
  implements AdRequestTask, AdRequestServiceCallback
{
  private static final long TIMEOUT = 60000L;
  private final Context h;
  private final AdRequestListener i;
  final AdRequestInfo e;
  final Object f = new Object();
  final Runnable j = new AdRequestTimeoutRunnable(this);
  AdRequestService a;

  public AdRequestServiceTask(Context context, AdRequestInfo requestInfo, com.google.android.gms.internal.ae adVersionInfo, AdRequestListener listener)
  {
    this.h = context;
    this.e = requestInfo;
    this.i = listener;
  }

  public void g()
  {
    rj.a.postDelayed(this.j, TIMEOUT);
    new AdRequestStartRunnable(this, new tc<AdRequestInfoParcel>()).run();
  }

  AdRequestService a(VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest)
  {
    return AdResponseFetcher.a(this.h, versionInfo, pendingRequest, this);
  }

  /**
   * Stops the request; the stand-in service has nothing running, so it is only let go.
   */
  void b()
  {
    this.a = null;
  }

  static void access$100(AdRequestServiceTask task, int code, String message)
  {
    AdLogger.warn(message);
    task.i.a(new AdRequestResult(new AdResponseParcel(code), message));
  }
}
