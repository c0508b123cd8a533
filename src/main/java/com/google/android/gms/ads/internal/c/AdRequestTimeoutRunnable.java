package com.google.android.gms.ads.internal.c;

class AdRequestTimeoutRunnable
  implements Runnable
{
  final AdRequestServiceTask task;
  
  AdRequestTimeoutRunnable(AdRequestServiceTask owner)
  {
    this.task = owner;
  }
  
  public void run()
  {
    synchronized (this.task.lock)
    {
      // Acts only while service is non-null, checked under lock, the same lock
      // AdRequestStartRunnable holds when it assigns service.
      if (this.task.service != null)
      {
        // stop() clears service first, so any later run of this runnable finds null and reports
        // nothing.
        this.task.stop();
        AdRequestServiceTask.reportError(this.task, 2, "Timed out waiting for ad response.");
      }
      return;
    }
  }
}
