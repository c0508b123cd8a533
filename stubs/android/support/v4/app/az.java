// Stand-in for the support library's loader callbacks (not served anywhere this project builds from).
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.g;

public interface az<D> {
  /** Creates the loader. */
  g<D> a(int id, Bundle args);

  /** The loader has its result. */
  void a(g<D> loader, D data);

  /** The loader is reset. */
  void a(g<D> loader);
}
