package com.google.android.gms.auth.api.signin.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most the given number of entries, dropping the eldest beyond that.
 */
class BoundedMap<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    BoundedMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insert, and the eldest is the first inserted, since the map keeps
        // insertion order. A maxSize of 0 or less keeps the map empty.
        return size() > maxSize;
    }
}
