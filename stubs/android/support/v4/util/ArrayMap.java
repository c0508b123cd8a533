// Stand-in for the support library's ArrayMap: the same class as android.support.v4.c.a_2.
package android.support.v4.util;

public class ArrayMap<K, V> extends android.support.v4.c.a_2<K, V> {
}
