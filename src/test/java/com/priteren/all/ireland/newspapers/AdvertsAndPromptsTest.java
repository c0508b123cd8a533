/*
 * Robolectric tests that open the app's screens through StartApp and check dialogs, started
 * activities, toasts and views. The ServerLog rule records, as text in requests, each request the
 * app sends to the server, and reported searches that text for a message's status report. Some
 * state carries over within a test, such as the package's version name and the connectivity
 * shadow, so steps later in a test see earlier changes.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** House adverts, the update check, the pushed message, the rate prompt and the no-connection screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertsAndPromptsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	@Rule
	public final StartApp.ServerLog server = new StartApp.ServerLog();
	private final List<String> requests = server.requests;

	/**
	 * Matches the end of a logged entry: msg_id 7 and status ok give "msg_id=7, status=ok}", so
	 * the status must follow msg_id at the end of that entry.
	 */
	private boolean reported(String msgId, String status) {
		return requests.toString().contains("msg_id=" + msgId + ", status=" + status + "}");
	}

	private Intent message(String msgId) {
		return new Intent(app, NewsListActivity.class).putExtra("message", "New papers " + msgId)
				.putExtra("url", "www.example.ie/" + msgId).putExtra("msg_id", msgId);
	}

	@Test
	public void ratePromptComesAfterFiftyActionsLaterCountsAgainRateEndsIt() throws Exception {
		// RateDialog keeps the preferences it read first; each test has a new app.
		ReflectionHelpers.setStaticField(RateDialog.class, "prefs", null);
		Activity home = StartApp.open(new Intent(app, NewsListActivity.class));
		View share = home.findViewById(R.id.btnshare);
		// Fifty-one clicks on share bring no prompt, and the 52nd below shows it.
		for (int i = 0; i < 51; i++) {
			share.performClick();
		}
		assertNull(ShadowDialog.getLatestDialog());
		share.performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		// Later closes the prompt and restarts the count: 50 further clicks leave the latest
		// dialog unchanged, and the 51st shows a new one.
		prompt.findViewById(R.id.btndolater).performClick();
		assertFalse(prompt.isShowing());
		for (int i = 0; i < 50; i++) {
			share.performClick();
		}
		assertEquals(prompt, ShadowDialog.getLatestDialog());
		share.performClick();
		prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		// Rate opens the market review link and ends the prompts, so a further click shows no new
		// dialog.
		prompt.findViewById(R.id.btnyes).performClick();
		assertFalse(prompt.isShowing());
		assertEquals("market://details?id=com.priteren.all.ireland.newspapers&write_review=true",
				shadowOf(home).getNextStartedActivity().getDataString());
		share.performClick();
		assertEquals(prompt, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateOnADeviceWithoutTheMarketStillClosesThePrompt() throws Exception {
		ReflectionHelpers.setStaticField(RateDialog.class, "prefs", null);
		Activity home = StartApp.open(new Intent(app, NewsListActivity.class));
		// A saved count of 51 stands for 51 earlier actions, so one click shows the prompt.
		RateDialog.saveCount(home, 51);
		home.findViewById(R.id.btnshare).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// No activity on this device opens the market link.
		shadowOf(app).checkActivities(true);
		// Starting the market link fails here, yet the prompt still closes.
		prompt.findViewById(R.id.btnyes).performClick();
		assertFalse(prompt.isShowing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void houseAdvertFitsTheScreenAndATapOpensAndReportsIt() throws Exception {
		Activity myList = StartApp.open(new Intent(app, NewsListAddedByUserActivity.class));
		// At w360dp and xhdpi, the advert asked for is 720 px wide: 360 dp times a density factor
		// of 2.
		assertTrue(requests.contains("advert/status {}"));
		assertTrue(requests.contains("advert/get/720/90 {}"));
		ImageView advert = (ImageView) myList.findViewById(R.id.ivadview);
		assertEquals(View.VISIBLE, myList.findViewById(R.id.lladviewframe).getVisibility());
		assertEquals(View.VISIBLE, advert.getVisibility());
		// The shown drawable keeps the fetched width of 720 px.
		assertEquals(720, ((BitmapDrawable) advert.getDrawable()).getBitmap().getWidth());

		// The tap opens the advert's link in a viewer and sends a click report to the server.
		advert.performClick();
		StartApp.settle();
		Intent opened = shadowOf(myList).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://news-api.example/", opened.getDataString());
		assertTrue(requests.contains("advert/click/1 {}"));
	}

	/** No advert size is known for this density, so none is fetched and the Google banner shows. */
	@Test
	@Config(qualifiers = "xxxhdpi")
	public void withoutAHouseAdvertTheGoogleBannerShows() throws Exception {
		Activity myList = StartApp.open(new Intent(app, NewsListAddedByUserActivity.class));
		assertEquals(View.GONE, myList.findViewById(R.id.ivadview).getVisibility());
		assertEquals(View.VISIBLE, myList.findViewById(R.id.lladviewframe).getVisibility());
		assertNotNull(myList.findViewById(R.id.lladview).findViewById(R.id.advertisement));
	}

	@Test
	public void homeShowsTheBannerAndOffersAnUpdateOnlyToAnOlderVersion() throws Exception {
		Activity home = StartApp.open(new Intent(app, NewsListActivity.class));
		assertNotNull(home.findViewById(R.id.lladview).findViewById(R.id.advertisement));
		assertEquals(View.VISIBLE, home.findViewById(R.id.lladviewframe).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());

		// Lowering the installed versionName to 0.9 makes the next opening offer the update; the
		// change stays for the rest of the test.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		StartApp.open(new Intent(app, NewsListActivity.class));
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		// Cancel only closes this dialog; opening the screen again offers the update again.
		update.findViewById(R.id.btncancel).performClick();
		assertFalse(update.isShowing());

		home = StartApp.open(new Intent(app, NewsListActivity.class));
		update = ShadowDialog.getLatestDialog();
		// Play Store closes the dialog and opens the app's market page.
		update.findViewById(R.id.btnvisitplaystore).performClick();
		assertFalse(update.isShowing());
		assertEquals("market://details?id=com.priteren.all.ireland.newspapers",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void pushedMessageShowsAndReportsEachStep() throws Exception {
		// Opening with a pushed message shows its text in a dialog and reports opened at once.
		Activity home = StartApp.open(message("7"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("New papers 7", StartApp.dialogText());
		assertTrue(reported("7", "opened"));
		dialog.findViewById(R.id.btnyes).performClick();
		StartApp.settle();
		assertFalse(dialog.isShowing());
		assertTrue(reported("7", "ok"));

		// A new message reaching the open screen through onNewIntent gets its own dialog and
		// reports.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(home, message("8"));
		StartApp.settle();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("New papers 8", StartApp.dialogText());
		assertTrue(reported("8", "opened"));
		dialog.findViewById(R.id.btndolater).performClick();
		StartApp.settle();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.ie/8", web.getStringExtra("news_url"));
		assertTrue(reported("8", "open url"));
	}

	/** Offline, the message hands over to the no-connection screen; its report goes once back online. */
	@Test
	public void noConnectionScreenRetriesAndTheUnsentReportGoesOut() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the offline steps.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity home = StartApp.open(message("9"));
		Intent next = StartApp.handOver(home);
		assertEquals(InternetConnectionActivity.class.getName(), next.getComponent().getClassName());
		// As Android does with a finished screen before the user can retry.
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);

		Activity noConnection = StartApp.open(next);
		noConnection.findViewById(R.id.btnretry).performClick();
		// Retrying while still offline shows a toast and keeps the screen open.
		assertEquals("Try again !", ShadowToast.getTextOfLatestToast());
		assertFalse(noConnection.isFinishing());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		noConnection.findViewById(R.id.btnretry).performClick();
		Intent back = StartApp.handOver(noConnection);
		assertEquals(NewsListActivity.class.getName(), back.getComponent().getClassName());
		// The intent handed back still carries message 9: the opened report is absent after the
		// hand-back and present once that intent is opened.
		assertFalse(reported("9", "opened"));
		StartApp.open(back);
		assertTrue(reported("9", "opened"));
	}

	@Test
	public void closeClosesTheNoConnectionScreen() throws Exception {
		Activity noConnection = StartApp.open(new Intent(app, InternetConnectionActivity.class));
		// Close finishes the no-connection screen.
		noConnection.findViewById(R.id.btnclose).performClick();
		assertTrue(noConnection.isFinishing());
	}
}
