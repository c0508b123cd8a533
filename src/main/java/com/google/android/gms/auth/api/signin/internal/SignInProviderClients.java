/*
 * At construction, builds an unmodifiable map from each chosen provider to a client created with
 * the activity and that provider's scope list. Only the FACEBOOK provider yields a client. Other
 * providers are left out of the map, so getClient returns null for them.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.wg;
import com.google.android.gms.internal.wj;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInProviderClients {

    private final Map<com.google.android.gms.auth.api.signin.l, wg> providerClients;

    public SignInProviderClients(Activity activity,
                                 List<com.google.android.gms.auth.api.signin.l> providerChoices,
                                 Map<com.google.android.gms.auth.api.signin.l, List<String>> providerScopes) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(providerChoices);
        Preconditions.checkNotNull(providerScopes);

        Map<com.google.android.gms.auth.api.signin.l, wg> tmpClients =
                new HashMap<com.google.android.gms.auth.api.signin.l, wg>();
        // A provider listed twice gets a client created each time, and the later one replaces the
        // earlier under the same key.
        for (com.google.android.gms.auth.api.signin.l provider : providerChoices) {
            List<String> scopes = providerScopes.get(provider);
            // A provider with no entry in providerScopes gets an empty scope list rather than
            // null.
            if (scopes == null) {
                scopes = Collections.emptyList();
            }

            wg client = createClient(provider, activity, scopes);
            if (client != null) {
                tmpClients.put(provider, client);
            }
        }

        // The values view returned by getClients comes from this unmodifiable map, so callers
        // cannot change the map through it.
        this.providerClients = Collections.unmodifiableMap(tmpClients);
    }

    private wg createClient(com.google.android.gms.auth.api.signin.l provider,
                                  Activity activity,
                                  List<String> scopes) {
        if (com.google.android.gms.auth.api.signin.l.FACEBOOK.equals(provider)) {
            return new wj(activity, scopes);
        }
        return null;
    }

    public wg getClient(com.google.android.gms.auth.api.signin.l provider) {
        // A null provider throws. A provider without a client returns null.
        Preconditions.checkNotNull(provider);
        return this.providerClients.get(provider);
    }

    public Collection<wg> getClients() {
        return this.providerClients.values();
    }
}
