package com.google.android.gms.ads.internal.c;

class AdRequestTimeoutRunnable
  implements Runnable
{
  final AdRequestServiceTask a;
  
  AdRequestTimeoutRunnable(AdRequestServiceTask owner)
  {
    this.a = owner;
  }
  
  public void run()
  {
    synchronized (this.a.f)
    {
      // Acts only while a is non-null, checked under f, the same lock AdRequestStartRunnable holds
      // when it assigns a.
      if (this.a.a != null)
      {
        this.a.b();
        AdRequestServiceTask.access$100(this.a, 2, "Timed out waiting for ad response.");
      }
      return;
    }
  }
}
