package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.rj;
import com.google.android.gms.internal.tc;

class AdRequestStartRunnable
  implements Runnable
{
  final tc pendingRequest;
  final AdRequestServiceTask task;
  
  AdRequestStartRunnable(AdRequestServiceTask owner, tc pendingRequest)
  {
    this.task = owner;
    this.pendingRequest = pendingRequest;
  }
  
  /**
   * Called directly from AdRequestServiceTask.start after the timeout is posted, so the fetch
   * itself runs under the lock; a null service is the only failure reported here.
   */
  public void run()
  {
    synchronized (this.task.lock)
    {
      this.task.service = this.task.fetchAdResponse(this.task.requestInfo.versionInfo, this.pendingRequest);
      // Assigned under lock so AdRequestTimeoutRunnable sees either the old value or the result,
      // never a race between them.
      if (this.task.service == null)
      {
        AdRequestServiceTask.reportError(this.task, 0, "Could not start the ad request service.");
        // After reporting code 0, removes the pending timeout so it does not also fire later.
        rj.a.removeCallbacks(this.task.timeout);
      }
      return;
    }
  }
}
