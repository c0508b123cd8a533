// Stand-in for the support library's loader (not served anywhere this project builds from):
// startLoading() runs onStartLoading(), and the result is handed to the callbacks it was given.
package android.support.v4.content;

import android.support.v4.app.LoaderManager;

public class Loader<D> {
  private LoaderManager.LoaderCallbacks<D> callbacks;

  public void startLoading(LoaderManager.LoaderCallbacks<D> callbacks) {
    this.callbacks = callbacks;
    onStartLoading();
  }

  /** Starts the load. */
  protected void onStartLoading() {
  }

  protected void deliverResult(D data) {
    // Null callbacks throw; library skips.
    callbacks.onLoadFinished(this, data);
  }
}
