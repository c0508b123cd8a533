// Stand-in for the support library's background loader (not served anywhere this project builds
// from): l() runs d() on a thread of its own and delivers the result on the main thread.
package android.support.v4.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2<D> extends g<D> {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public a_2(Context context) {
  }

  /** Loads the result; runs off the main thread. */
  public abstract D d();

  /** Loads now. */
  public void l() {
    new Thread() {
      @Override
      public void run() {
        final D data = d();
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            deliverResult(data);
          }
        });
      }
    }.start();
  }
}
