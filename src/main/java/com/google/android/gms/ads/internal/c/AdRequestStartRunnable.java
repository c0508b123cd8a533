package com.google.android.gms.ads.internal.c;

import com.google.android.gms.internal.rj;
import com.google.android.gms.internal.tc;

class AdRequestStartRunnable
  implements Runnable
{
  final tc a;
  final AdRequestServiceTask b;
  
  AdRequestStartRunnable(AdRequestServiceTask owner, tc callback)
  {
    this.b = owner;
    this.a = callback;
  }
  
  public void run()
  {
    synchronized (this.b.f)
    {
      this.b.a = this.b.a(this.b.e.versionInfo, this.a);
      // Assigned under f so AdRequestTimeoutRunnable sees either the old value or the result, never a race between them.
      if (this.b.a == null)
      {
        AdRequestServiceTask.access$100(this.b, 0, "Could not start the ad request service.");
        // After reporting code 0, removes the pending j so it does not also fire later.
        rj.a.removeCallbacks(this.b.j);
      }
      return;
    }
  }
}
