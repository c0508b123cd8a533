package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Utilities to run on a {@link SignInConfig}.
 */
public final class SignInProviderUtils {

    /**
     * Adds the Google provider and its scopes when the config carries Google sign-in options.
     */
    public static void addGoogleProvider(SignInConfig config,
                                                List<com.google.android.gms.auth.api.signin.l> providerChoices,
                                                Map<com.google.android.gms.auth.api.signin.l, List<String>> providerScopes) {

        // All three arguments are required. Preconditions.checkNotNull rejects nulls before any change is made.
        Preconditions.checkNotNull(config);
        Preconditions.checkNotNull(providerChoices);
        Preconditions.checkNotNull(providerScopes);

        GoogleSignInOptions options = config.getOptions();

        // Without Google options, both collections are left untouched.
        if (options != null) {
            providerChoices.add(com.google.android.gms.auth.api.signin.l.GOOGLE);

            List<String> scopes = new LinkedList<String>();
            // Each scope is stored by its getScopeUri() string, keeping the order of
            // options.getScopes().
            for (Scope scope : options.getScopes()) {
                scopes.add(scope.getScopeUri());
            }
            // Replaces any earlier Google scope list in the map.
            providerScopes.put(com.google.android.gms.auth.api.signin.l.GOOGLE, scopes);
        }
    }
}
