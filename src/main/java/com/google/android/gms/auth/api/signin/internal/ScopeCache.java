/*
 * Keeps one cache per account name. Each cache is a bounded map from a sorted, space-joined scope
 * list to an ExpiringToken. getInstance hands out the shared instance under a static lock, and
 * cacheScopes stores a token under that instance's own lock.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Caches grant tokens per account name, keyed by the sorted set of scopes.
 */
public class ScopeCache {

    /**
     * WeakHashMap holds its keys weakly, so an account's cache can be dropped once nothing else
     * refers to that key string.
     */
    private static final WeakHashMap<String, ScopeCache> instances = new WeakHashMap<String, ScopeCache>();
    private static final Lock instancesLock = new ReentrantLock();

    private final Lock lock;
    private final Map<String, ExpiringToken> entries;

    private ScopeCache(Map<String, ExpiringToken> entries) {
        super();
        this.lock = new ReentrantLock();
        this.entries = entries;
    }

    public static ScopeCache getInstance(String accountName) {
        // A null account name is rejected by Preconditions.checkNotNull.
        Preconditions.checkNotNull(accountName);
        instancesLock.lock();
        try {
            ScopeCache instance = instances.get(accountName);
            if (instance == null) {
                instance = new ScopeCache(new BoundedMap<>(20));
                instances.put(accountName, instance);
            }
            return instance;
        } finally {
            instancesLock.unlock();
        }
    }

    public boolean cacheScopes(Set<String> scopes, ExpiringToken grantToken) {
        boolean result = false;
        Preconditions.checkNotNull(scopes);
        Preconditions.checkNotNull(grantToken);
        // An empty scope set, or a token already inside its expiry margin, is not stored, and the
        // method returns false.
        if (scopes.size() != 0 && !grantToken.isExpired()) {
            List<String> scopeStrings = new ArrayList<String>(scopes);
            // Sorting makes the key independent of set order: {b, a} and {a, b} both give the key
            // "a b".
            Collections.sort(scopeStrings);
            lock.lock();
            try {
                // An existing entry under the same key is replaced.
                entries.put(TextUtils.join(" ", scopeStrings), grantToken);
                result = true;
            } finally {
                lock.unlock();
            }
        }
        return result;
    }
}
