/*
 * Robolectric tests for the sign-in internals: SignInScope parcelling and a rejected header size,
 * Binder proxies for callbacks and the service, the revoke flow, ScopeCache, scope merging in
 * SignInServiceClient, provider helpers, the wait in GacSignInLoader and how SignInHubActivity
 * ends. The anonymous service stub and the callback stubs each write one line per call into the
 * shared calls list, built by describe. Tests then assert the exact sequence of calls and values
 * that reached a stub. JUnit makes a new test object for each test, so calls starts empty every
 * time.
 */
package com.google.android.gms.auth.api.signin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b;
import com.google.android.gms.auth.api.signin.h;
import com.google.android.gms.auth.api.signin.l;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.SignInConnectionListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.internal.wj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final List<String> calls = new ArrayList<String>();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Default options carry the single scope email, which describe prints as "email".
     */
    private final GoogleSignInOptions options = options("email");

    /**
     * Requests each given scope in turn, keeping the order given.
     */
    private static GoogleSignInOptions options(String... scopes) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
        for (String scope : scopes) {
            builder.requestScopes(new Scope(scope));
        }
        return builder.build();
    }

    private static List<String> scopes(GoogleSignInOptions options) {
        // Collects scope URIs in the order getScopes returns them, so merged scopes can be
        // compared as a list.
        List<String> scopes = new ArrayList<String>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        return scopes;
    }

    /** Describes the values a call reached its stub with. */
    private static String describe(String method, Object... values) {
        StringBuilder text = new StringBuilder(method);
        for (Object value : values) {
            // Replaces a b with what its a() returns before the next check, so a b holding a
            // SignInConfig falls through to the config step in the same pass and ends as its first
            // scope.
            if (value instanceof b) {
                value = ((b) value).a();
            }
            if (value instanceof SignInConfig) {
                value = ((SignInConfig) value).getOptions();
            }
            // A Status becomes its success flag and options become their first scope URI, so
            // options with no scopes would fail here. Callbacks or an h become their simple class
            // name without the SignInCallbacks suffix: UnsupportedSignInCallbacks prints as
            // Unsupported, ForwardingSignInCallbacks as Forwarding. Null, strings and longs print
            // as they are.
            if (value instanceof Status) {
                value = ((Status) value).isSuccess();
            } else if (value instanceof GoogleSignInOptions) {
                value = ((GoogleSignInOptions) value).getScopes().get(0).getScopeUri();
            } else if (value instanceof SignInCallbacks || value instanceof h) {
                value = value.getClass().getSimpleName().replace("SignInCallbacks", "");
            }
            text.append(' ').append(value);
        }
        return text.toString();
    }

    /**
     * Records each service call instead of doing it; both the service proxy test and the revoke
     * test use it.
     */
    private final SignInServiceStub service = new SignInServiceStub() {
        public void signInWithConfig(SignInCallbacks cb, SignInConfig cfg) {
            calls.add(describe("signInWithConfig", cb, cfg));
        }

        public void signInWithAccount(SignInCallbacks cb, SignInConfig cfg, h result, String accountName) {
            calls.add(describe("signInWithAccount", cb, cfg, result, accountName));
        }

        public void signIn(SignInCallbacks cb, GoogleSignInOptions opts) {
            calls.add(describe("signIn", cb, opts));
        }

        public void signOutWithConfig(SignInCallbacks cb, SignInConfig cfg) {
            calls.add(describe("signOutWithConfig", cb, cfg));
        }

        public void signOut(SignInCallbacks cb, GoogleSignInOptions opts) {
            calls.add(describe("signOut", cb, opts));
        }

        public void revokeAccess(SignInCallbacks cb, GoogleSignInOptions opts) {
            calls.add(describe("revokeAccess", cb, opts));
        }

        // Returns the stub itself as its binder, so it can be handed to asInterface and to
        // connect.
        public IBinder asBinder() {
            return this;
        }
    };

    @Test
    public void scopeIsParcelledAndReadBackAndAWrongSizeIsRefused() {
        Parcel parcel = Parcel.obtain();
        // Written with version code 3, so the read-back must return 3.
        new SignInScope(3, "email").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SignInScope scope = SignInScope.CREATOR.readFromParcel(parcel);
        assertEquals(3, scope.versionCode);
        assertEquals("email", scope.getScope());

        // The object header's size is one int short of what was written.
        parcel.setDataPosition(4);
        int size = parcel.readInt();
        // Seeks back to overwrite the same size slot with the reduced value.
        parcel.setDataPosition(4);
        parcel.writeInt(size - 4);
        parcel.setDataPosition(0);
        // readFromParcel must throw ParseException rather than read past the shrunken block.
        assertThrows(ParseException.class, () -> SignInScope.CREATOR.readFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void callbacksThroughTheProxyReachTheStubWithTheSameValues() throws RemoteException {
        // Overrides all six callbacks so every one records its values instead of falling back to
        // the base class.
        final SignInCallbacksStub stub = new UnsupportedSignInCallbacks() {
            public void onSignInConfig(b cfg, Status status) {
                calls.add(describe("onSignInConfig", cfg, status));
            }

            public void onAccount(Status status) {
                calls.add(describe("onAccount", status));
            }

            public void onSignInResult(Status status, h result) {
                calls.add(describe("onSignInResult", status, result));
            }

            public void onToken(Status status, String token, String type, long expiryTime) {
                calls.add(describe("onToken", status, token, type, expiryTime));
            }

            public void onSignOut(Status status) {
                calls.add(describe("onSignOut", status));
            }

            public void onRevoke(Status status) {
                calls.add(describe("onRevoke", status));
            }
        };
        // A binder in another process: it has no local interface, only transactions.
        IBinder remote = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Hands each transaction to the stub's onTransact, so every call crosses as Parcel
                // data between proxy and stub.
                return stub.onTransact(code, data, reply, flags);
            }
        };
        SignInCallbacks proxy = SignInCallbacksStub.asInterface(remote);
        // This binder has no local interface, so asInterface returns a proxy rather than the stub.
        assertTrue(proxy instanceof SignInCallbacksProxy);

        proxy.onSignInConfig(new b(new SignInConfig("ie.example", options)), new Status(true));
        proxy.onSignInResult(new Status(false), new h());
        // A null status and a null h must cross as null and print as "null" below.
        proxy.onSignInResult(null, null);
        proxy.onAccount(new Status(true));
        proxy.onToken(new Status(false), "token", "Bearer", 1234567890123L);
        proxy.onSignOut(null);
        proxy.onRevoke(new Status(true));
        // Each line is describe's output. The b holding a config with email options and a success
        // status gives "onSignInConfig email true", and the token call keeps the long
        // 1234567890123 exactly.
        assertEquals(Arrays.asList("onSignInConfig email true", "onSignInResult false h",
                "onSignInResult null null", "onAccount true", "onToken false token Bearer 1234567890123",
                "onSignOut null", "onRevoke true"), calls);
    }

    @Test
    public void serviceCallsThroughTheProxyReachTheStubWithTheSameValues() throws RemoteException {
        // Called on the stub itself, yet the test asserts that a SignInServiceProxy comes back.
        SignInService proxy = SignInServiceStub.asInterface(service);
        assertTrue(proxy instanceof SignInServiceProxy);
        SignInCallbacks callbacks = new UnsupportedSignInCallbacks();
        SignInConfig config = new SignInConfig("ie.example", options);

        proxy.signInWithConfig(callbacks, config);
        proxy.signOutWithConfig(null, null);
        proxy.signInWithAccount(callbacks, config, new h(), "reader@example.ie");
        proxy.signIn(callbacks, options);
        // Nulls in either position must arrive as null, as the expected lines "signOutWithConfig
        // null null", "signOut Unsupported null" and "revokeAccess null email" show.
        proxy.signOut(callbacks, null);
        proxy.revokeAccess(null, options);
        assertEquals(Arrays.asList("signInWithConfig Unsupported email", "signOutWithConfig null null",
                "signInWithAccount Unsupported email h reader@example.ie", "signIn Unsupported email",
                "signOut Unsupported null", "revokeAccess null email"), calls);
    }

    @Test
    public void unsupportedCallbacksRefuseAllButWhatASubclassAnswers() {
        // Forwarding callbacks built on a SignInServiceCall over a client whose second argument is
        // null. Five callbacks must throw UnsupportedOperationException, and only onRevoke may
        // return.
        ForwardingSignInCallbacks callbacks = new ForwardingSignInCallbacks(
                new SignInServiceCall(new SignInApiImpl(), new GoogleApiClient(context, null)));
        Status status = new Status(true);
        assertThrows(UnsupportedOperationException.class, () -> callbacks.onSignInConfig(null, status));
        assertThrows(UnsupportedOperationException.class, () -> callbacks.onAccount(status));
        assertThrows(UnsupportedOperationException.class, () -> callbacks.onSignInResult(status, new h()));
        assertThrows(UnsupportedOperationException.class, () -> callbacks.onToken(status, "t", "Bearer", 1L));
        assertThrows(UnsupportedOperationException.class, () -> callbacks.onSignOut(status));
        // The one answered callback: if it throws, the test fails.
        callbacks.onRevoke(status);
    }

    @Test
    public void revokeAccessOperationRefusesACallerThatIsNotPlayServices() {
        // Run from the test app rather than from Play Services, execute must throw
        // SecurityException.
        assertThrows(SecurityException.class,
                () -> new RevokeAccessOperation(context).execute());
    }

    @Test
    public void revokeClearsTheSavedSignInTellsEveryClientAndSendsRevokeAccess() {
        // Seeds the saved sign-in under the package and scopes keys. commit writes synchronously,
        // so the store finds a config at once.
        context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE).edit()
                .putString("package", "ie.example").putString("scopes", "email").commit();
        SignInSettingsStore store = SignInSettingsStore.getInstance(context);
        assertNotNull(store.getSavedConfig());

        // Connects the client to the recording service stub, so the service call that revokeAccess
        // makes shows up in calls.
        SignInServiceClient serviceClient = new SignInServiceClient(context, Looper.getMainLooper(),
                new ClientSettings(Collections.<Scope>emptySet()), options, null, null);
        serviceClient.connect(service);
        final List<GoogleApiClient> told = new ArrayList<GoogleApiClient>();
        // Both clients record being told to sign out. Only client is passed to revokeAccess, so
        // finding other in the list shows the revoke reaches clients beyond its argument.
        GoogleApiClient client = new GoogleApiClient(context, serviceClient) {
            public void maybeSignOut() {
                told.add(this);
            }
        };
        GoogleApiClient other = new GoogleApiClient(context, null) {
            public void maybeSignOut() {
                told.add(this);
            }
        };
        try {
            PendingResult<Status> pending = new SignInApiImpl().revokeAccess(client);
            assertNull(store.getSavedConfig());
            // The order follows the order in which the clients were created.
            assertEquals(Arrays.asList(client, other), told);
            assertTrue(pending instanceof SignInServiceCall);
            // The service got revokeAccess with forwarding callbacks and the default options,
            // whose first scope is email.
            assertEquals(Collections.singletonList("revokeAccess Forwarding email"), calls);
        } finally {
            // In finally, so both clients are disconnected even when an assertion fails.
            client.disconnect();
            other.disconnect();
        }
    }


    @Test
    @SuppressWarnings("unchecked")
    public void scopeCacheKeepsValidTokensUnderSortedScopesUpToTwentyPerAccount() throws Exception {
        // One cache per account name: the same name gives the same instance, and another name a
        // different one.
        ScopeCache cache = ScopeCache.getInstance("reader@example.ie");
        assertSame(cache, ScopeCache.getInstance("reader@example.ie"));
        assertNotSame(cache, ScopeCache.getInstance("other@example.ie"));
        // Expiry times are in seconds, hence the millisecond clock divided by 1000.
        long now = System.currentTimeMillis() / 1000;
        ExpiringToken token = new ExpiringToken("token", now + 400);
        // An empty scope set is refused, and so is a token with 200 seconds left. The token with
        // 400 seconds left is kept below, so the minimum remaining lifetime lies between the two.
        assertFalse(cache.cacheScopes(Collections.<String>emptySet(), token));
        assertFalse(cache.cacheScopes(Collections.singleton("email"), new ExpiringToken("token", now + 200)));

        assertTrue(cache.cacheScopes(new HashSet<String>(Arrays.asList("profile", "email")), token));
        // Reads the private entries map by reflection to see keys and eviction directly.
        Field field = ScopeCache.class.getDeclaredField("entries");
        field.setAccessible(true);
        Map<String, ExpiringToken> entries = (Map<String, ExpiringToken>) field.get(cache);
        // The key is the scopes sorted and joined by a space: {profile, email} becomes "email
        // profile".
        assertEquals(Collections.singletonMap("email profile", token), entries);

        // Twenty more distinct entries make 21 in all. The size stays at 20, the first entry,
        // "email profile", is the one dropped, and the newest, scope19, stays.
        for (int i = 0; i < 20; i++) {
            cache.cacheScopes(Collections.singleton("scope" + i), token);
        }
        assertEquals(20, entries.size());
        assertFalse(entries.containsKey("email profile"));
        assertTrue(entries.containsKey("scope19"));
    }

    @Test
    public void serviceClientMergesTheSettingsScopesAndBuildsTheHubIntent() {
        // The settings ask for email and drive; the options ask for profile and email.
        SignInServiceClient client = new SignInServiceClient(context, Looper.getMainLooper(),
                new ClientSettings(new LinkedHashSet<Scope>(Arrays.asList(new Scope("email"), new Scope("drive")))),
                options("profile", "email"), null, null);
        // The options' scopes come first in their order, then each settings scope not already
        // there: profile and email from the options, drive from the settings, with the second
        // email dropped.
        assertEquals(Arrays.asList("profile", "email", "drive"), scopes(client.getOptions()));

        Intent intent = client.getSignInIntent();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", intent.getAction());
        // The action must resolve through the app manifest to SignInHubActivity.
        assertEquals(SignInHubActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The config extra carries the same merged scopes.
        SignInConfig config = intent.getParcelableExtra("config");
        assertEquals(Arrays.asList("profile", "email", "drive"), scopes(config.getOptions()));
    }

    @Test
    public void providerClientsAndUtilsKeepToTheProvidersThatHaveThem() {
        List<l> providers = new ArrayList<l>(Collections.singletonList(l.FACEBOOK));
        Map<l, List<String>> providerScopes = new HashMap<l, List<String>>();
        // A config with null options adds no provider.
        SignInProviderUtils.addGoogleProvider(new SignInConfig("ie.example", null), providers, providerScopes);
        assertEquals(Collections.singletonList(l.FACEBOOK), providers);
        SignInProviderUtils.addGoogleProvider(new SignInConfig("ie.example", options("email", "profile")),
                providers, providerScopes);
        // With options, GOOGLE is appended after the existing FACEBOOK, and its scopes are stored
        // in the options' order.
        assertEquals(Arrays.asList(l.FACEBOOK, l.GOOGLE), providers);
        assertEquals(Arrays.asList("email", "profile"), providerScopes.get(l.GOOGLE));

        SignInProviderClients clients = new SignInProviderClients(
                Robolectric.buildActivity(Activity.class).get(), providers, providerScopes);
        // Only FACEBOOK gets a client here; GOOGLE gets none, so the client list holds one.
        assertTrue(clients.getClient(l.FACEBOOK) instanceof wj);
        assertNull(clients.getClient(l.GOOGLE));
        assertEquals(1, clients.getClients().size());
    }

    /** A client that takes the loader and signals back after the delay, or never when it is negative. */
    private GoogleApiClient acceptingClient(final long delayMillis) {
        return new GoogleApiClient(context, null) {
            // Returns true even with a negative delay, so the loader counts this client but is
            // never signalled.
            public boolean maybeSignIn(final SignInConnectionListener loader) {
                if (delayMillis >= 0) {
                    // Signals from a separate thread after sleeping, so the signal arrives while
                    // waitForClients is blocked.
                    new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(delayMillis);
                            } catch (InterruptedException ignored) {
                            }
                            loader.onComplete();
                        }
                    }.start();
                }
                return true;
            }
        };
    }

    private long millisToWaitFor(GoogleApiClient... clients) {
        long start = System.nanoTime();
        try {
            // The LinkedHashSet keeps the clients in the order given, and waitForClients holds the
            // calling thread until it returns.
            new GacSignInLoader(context, new LinkedHashSet<GoogleApiClient>(Arrays.asList(clients))).waitForClients();
        } finally {
            for (GoogleApiClient client : clients) {
                client.disconnect();
            }
        }
        // Elapsed nanoseconds divided by 1,000,000 give milliseconds.
        return (System.nanoTime() - start) / 1000000;
    }

    @Test
    public void loaderWaitsForEveryClientThatAcceptedIt() {
        // The third, plain client does not push the wait to the five-second limit. The wait ends
        // with the slowest accepting client: at least 300 ms and well under 5000.
        long waited = millisToWaitFor(acceptingClient(0), acceptingClient(300), new GoogleApiClient(context, null));
        assertTrue(waited >= 300 && waited < 5000);
    }

    @Test
    public void loaderGivesUpAfterFiveSeconds() {
        // A client that accepts but never signals holds the loader until its time limit, measured
        // here as between 5 and 6 seconds.
        long waited = millisToWaitFor(acceptingClient(-1));
        assertTrue(waited >= 5000 && waited < 6000);
    }

    @Test
    public void hubEndsWithItsStoredResultOnceTheLoaderIsDone() throws InterruptedException {
        ActivityController<SignInHubActivity> controller = Robolectric.buildActivity(SignInHubActivity.class);
        SignInHubActivity activity = controller.get();
        // The result fields are set before setup, so they are already in place when the activity
        // starts running.
        activity.resultCode = Activity.RESULT_OK;
        activity.resultData = new Intent().putExtra("account", "reader@example.ie");
        controller.setup();
        // Polls for at most 200 rounds of 10 ms, about 2 seconds, idling the main looper each
        // round so work posted there runs.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The very Intent stored, not a copy, is the one the activity finishes with.
        assertSame(activity.resultData, shadowOf(activity).getResultIntent());
    }
}
