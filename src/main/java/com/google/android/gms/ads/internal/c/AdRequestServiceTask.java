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
 * The ad-loading task that AdRequestTaskStarter.start starts: AdRequestStartRunnable asks
 * AdResponseFetcher for the request and AdRequestTimeoutRunnable gives it up after TIMEOUT.
 * The ad service behind AdResponseFetcher stands for Google's and sends no response here.
 */
@ov
public class AdRequestServiceTask
  implements AdRequestTask, AdRequestServiceCallback
{
  /**
   * In milliseconds, as postDelayed takes it: 60000 is one minute.
   */
  private static final long TIMEOUT = 60000L;
  private final Context context;
  private final AdRequestListener listener;
  final AdRequestInfo requestInfo;
  /**
   * Guards service, which the start and timeout runnables both read and write.
   */
  final Object lock = new Object();
  final Runnable timeout = new AdRequestTimeoutRunnable(this);
  AdRequestService service;

  public AdRequestServiceTask(Context context, AdRequestInfo requestInfo, com.google.android.gms.internal.ae adVersionInfo, AdRequestListener listener)
  {
    this.context = context;
    this.requestInfo = requestInfo;
    this.listener = listener;
  }

  public void start()
  {
    // The timeout is posted before the start runnable so a failed start can remove it; the start
    // runnable runs here, on the calling thread.
    rj.a.postDelayed(this.timeout, TIMEOUT);
    new AdRequestStartRunnable(this, new tc<AdRequestInfoParcel>()).run();
  }

  AdRequestService fetchAdResponse(VersionInfoParcel versionInfo, tc<AdRequestInfoParcel> pendingRequest)
  {
    return AdResponseFetcher.fetch(this.context, versionInfo, pendingRequest, this);
  }

  /**
   * Stops the request; the stand-in service has nothing running, so it is only let go.
   */
  void stop()
  {
    this.service = null;
  }

  /**
   * Logs the message, then hands the listener a result built from the code alone.
   */
  static void reportError(AdRequestServiceTask task, int code, String message)
  {
    AdLogger.warn(message);
    task.listener.onResult(new AdRequestResult(new AdResponseParcel(code), message));
  }
}
