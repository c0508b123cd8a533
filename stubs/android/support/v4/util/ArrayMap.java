// Stand-in for the support library's ArrayMap (not served anywhere this project builds from);
// a hash map does the work.
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
  public ArrayMap() {
  }

  public ArrayMap(int capacity) {
    super(capacity);
  }
}
