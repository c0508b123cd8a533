// Stand-in for the support library's background loader (not served anywhere this project builds
// from): forceLoad() runs loadInBackground() on a thread of its own and delivers the result on the
// main thread.
package android.support.v4.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class AsyncTaskLoader<D> extends Loader<D> {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * The context is dropped; the library keeps it.
   */
  public AsyncTaskLoader(Context context) {
  }

  /** Loads the result; runs off the main thread. */
  public abstract D loadInBackground();

  /** Loads now. */
  public void forceLoad() {
    new Thread() {
      @Override
      public void run() {
        final D data = loadInBackground();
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
