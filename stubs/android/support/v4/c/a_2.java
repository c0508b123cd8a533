// Stand-in for the support library's array map under its shipped name (ArrayMap is the same class);
// a hash map does the work.
package android.support.v4.c;

import java.util.HashMap;

public class a_2<K, V> extends HashMap<K, V> {
  public a_2() {
  }

  public a_2(int capacity) {
    super(capacity);
  }
}
