// Stand-in for the support library's loader (not served anywhere this project builds from):
// startLoading() runs j(), and the result is handed to the callbacks it was given.
package android.support.v4.content;

import android.support.v4.app.az;

public class g<D> {
  private az<D> callbacks;

  public void startLoading(az<D> callbacks) {
    this.callbacks = callbacks;
    j();
  }

  /** Starts the load. */
  protected void j() {
  }

  protected void deliverResult(D data) {
    callbacks.a(this, data);
  }
}
