// Stand-in for the support library's loader manager (not served anywhere this project builds
// from): only its LoaderCallbacks.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract class LoaderManager {
  public interface LoaderCallbacks<D> {
    /** Creates the loader. */
    Loader<D> onCreateLoader(int id, Bundle args);

    /** The loader has its result. */
    void onLoadFinished(Loader<D> loader, D data);

    /** The loader is reset. */
    void onLoaderReset(Loader<D> loader);
  }
}
