/*
 * Holds a token string with an expiry time and decides whether the token is stale, reading the
 * current time from a Clock fixed at construction. The public constructor supplies DefaultClock.
 * isExpired compares whole seconds against the expiry time minus a 300-second margin.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * A token that has an expiration time.
 */
public class ExpiringToken {

    private final String token;
    private final long expiryTime;
    private final Clock clock;

    public ExpiringToken(String token, long expiryTime) {
        this(token, expiryTime, DefaultClock.getInstance());
    }

    private ExpiringToken(String token, long expiryTime, Clock clock) {
        this.token = Preconditions.checkNotNull(token);
        // A zero or negative expiry time is rejected by checkArgument.
        Preconditions.checkArgument(expiryTime > 0);
        this.expiryTime = expiryTime;
        this.clock = Preconditions.checkNotNull(clock);
    }

    /**
     * Returns whether the token has expired or expires within the next 300 seconds.
     */
    public boolean isExpired() {
        long currentTimeSeconds = clock.currentTimeMillis() / 1000;
        boolean expired;

        // currentTimeSeconds comes from milliseconds divided by 1000, so expiryTime is compared as
        // seconds. For example, with expiryTime 10,000 the token counts as expired from second
        // 9,700 onward.
        if (currentTimeSeconds < expiryTime - 300) {
            expired = false;
        } else {
            expired = true;
        }
        return expired;
    }
}
