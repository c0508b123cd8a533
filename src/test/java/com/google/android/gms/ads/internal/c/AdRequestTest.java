/*
 * Robolectric tests for the ad-request code. A string parcel and an ad response parcel are written
 * and read back, and a corrupted block size must be refused. AdRequestTaskStarter is shown picking
 * a task type and reporting results. Every result a started task reports is appended to the shared
 * responses list, so tests check its size and codes after driving the main looper. Whether the
 * Play Services package is installed decides whether a request waits for an answer and which
 * service fetch returns.
 */
package com.google.android.gms.ads.internal.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.AdRequestParcel;
import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.AdRequestResult;
import com.google.android.gms.internal.AdRequestTask;
import com.google.android.gms.internal.tc;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<AdRequestResult> responses = new ArrayList<>();

  private AdRequestInfo requestInfo(AdRequestParcel request) {
    // Fills every argument but the request with null, false or fixed numbers, so only the
    // AdRequestParcel changes from test to test.
    return new AdRequestInfo(null, request, new AdSizeParcel(), "unit", null, null, null, null,
        new VersionInfoParcel(), null, null, null, null, false, null, 320, 50, 1f, null, 0L,
        null, null, null, null, null, null, 1f, 0, 0);
  }

  private AdRequestTask start(AdRequestInfo info) {
    // Passes responses::add as the result callback, so each result lands in responses in the order
    // it was reported.
    return new AdRequestTaskStarter().start(context, info, new com.google.android.gms.internal.ae(), responses::add);
  }

  private void installPlayServices() {
    // Registers an empty package under the Play Services name with Robolectric's package manager.
    // It stays installed for the rest of the test, which is why tests check the not-installed case
    // first.
    PackageInfo playServices = new PackageInfo();
    playServices.packageName = "com.google.android.gms";
    shadowOf(context.getPackageManager()).installPackage(playServices);
  }

  @Test
  public void stringRoundTripsAndOverreadIsRefused() {
    Parcel parcel = Parcel.obtain();
    new StringParcel("hello").writeToParcel(parcel, 0);
    // Rewinds so the reader starts at the object header just written.
    parcel.setDataPosition(0);
    StringParcel read = StringParcel.CREATOR.createFromParcel(parcel);
    assertEquals("hello", read.getValue());
    assertEquals(1, read.versionCode);

    // The object block claims 4 bytes, but its first field already takes 8.
    parcel.setDataPosition(4);
    parcel.writeInt(4);
    parcel.setDataPosition(0);
    try {
      StringParcel.CREATOR.createFromParcel(parcel);
      // AssertionError is not a ParseException, so it escapes the catch and fails the test if the
      // reader accepts the short block.
      throw new AssertionError("overread accepted");
    } catch (com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException expected) {
    }
  }

  @Test
  public void responseBodyTravelsOutOfBandForVersionNine() {
    AdResponseParcel response = new AdResponseParcel(new AdRequestInfoParcel(9), "http://ads.example/", "<html>ad</html>", Arrays.asList("http://ads.example/seen"),
        null, 5L, true, 7L, null, 60000L, 1, null, 3L, null, "unit", false, false, false, true, false, 0, null, false,
        false, null, null, null, false);
    Parcel parcel = Parcel.obtain();
    response.writeToParcel(parcel, 0);
    // Writing empties the source object's body, yet the copy read back below has it, so the body
    // does not travel as an ordinary field of the object.
    assertNull(response.body);

    parcel.setDataPosition(0);
    AdResponseParcel read = AdResponseParcel.CREATOR.createFromParcel(parcel);
    assertEquals("<html>ad</html>", read.body);
    assertEquals("http://ads.example/", read.c);
    assertEquals(Arrays.asList("http://ads.example/seen"), read.e);
    assertEquals(-2, read.responseCode);
    assertEquals(60000L, read.l);
    assertTrue(read.w);
  }

  @Test
  public void serverDataInTheRequestPicksTheSdkLessTask() {
    AdRequestParcel request = new AdRequestParcel();
    // An empty bundle is enough: the key's presence alone sends start to SdkLessAdRequestTask.
    request.extras.putBundle("sdk_less_server_data", new Bundle());
    assertTrue(start(requestInfo(request)) instanceof SdkLessAdRequestTask);
  }

  @Test
  public void requestWithoutAdServiceReportsCode0() {
    // With no Play Services package, start reports one result at once, before any looper time
    // passes.
    assertTrue(start(requestInfo(new AdRequestParcel())) instanceof AdRequestServiceTask);
    assertEquals(1, responses.size());
    assertEquals(0, responses.get(0).response.responseCode);

    // The timeout was taken back, so nothing more is reported.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    assertEquals(1, responses.size());
  }

  @Test
  public void unansweredRequestTimesOutWithCode2() {
    installPlayServices();
    // With the package present, nothing is reported until the main looper has run for a minute.
    start(requestInfo(new AdRequestParcel()));
    assertTrue(responses.isEmpty());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertEquals(1, responses.size());
    assertEquals(2, responses.get(0).response.responseCode);
  }

  @Test
  public void fetchTakesTheLocalOrRemotePath() {
    VersionInfoParcel versionInfo = new VersionInfoParcel();
    assertTrue(AdResponseFetcher.fetch(context, versionInfo, new tc<AdRequestInfoParcel>(), null, info -> true) instanceof LocalAdRequestService);
    // The four-argument call has no predicate and, before installPlayServices, returns null. This
    // order matters because the package stays installed afterwards.
    assertNull(AdResponseFetcher.fetch(context, versionInfo, new tc<AdRequestInfoParcel>(), null));
    installPlayServices();
    assertTrue(AdResponseFetcher.fetch(context, versionInfo, new tc<AdRequestInfoParcel>(), null) instanceof RemoteAdRequestService);
  }
}
