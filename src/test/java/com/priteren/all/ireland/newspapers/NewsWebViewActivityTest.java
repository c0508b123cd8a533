/*
 * Drives the paper-reading screen in Robolectric against the local news server, which
 * StartApp.open starts before each activity is built. Each test opens the same paper through
 * openPaper, then plays the WebView's part by calling the screen's WebViewClient callbacks
 * directly, since nothing really loads. Assertions read view visibility, the WebView shadow's
 * history and goBack count, the latest dialog's message and the started intents. The bookmark test
 * also checks the local table and the server's bookmark list, so it calls StartApp.settle before
 * reading anything the background saving produces.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The web view screen: reading a paper, its toolbar, and bookmarking the page. */
@RunWith(RobolectricTestRunner.class)
public class NewsWebViewActivityTest {
	/**
	 * Before each test this adds a handler to the "newsserver" logger at FINE and removes it
	 * afterwards, so requests holds only this test's server calls, each as "path {form fields}".
	 */
	@Rule
	public final StartApp.ServerLog server = new StartApp.ServerLog();

	/**
	 * Serves as the page address, the base of the favicon extra and the URL the WebView is
	 * expected to load.
	 */
	private static final String URL = "https://www.irishtimes.com";

	/** Opens The Irish Times (paper 1) with the extras a row of the home list sends. */
	private static NewsWebViewActivity openPaper() throws Exception {
		// StartApp.open builds, starts and resumes the activity, then waits until no AsyncTask is
		// running or queued, so the open report has reached the server before the test reads the
		// log.
		return (NewsWebViewActivity) StartApp.open(new Intent(RuntimeEnvironment.getApplication(), NewsWebViewActivity.class)
				.putExtra("id", 1).putExtra("news_url", URL).putExtra("news_name", "The Irish Times")
				.putExtra("news_img_url", URL + "/favicon.ico").putExtra("activity", "Irish Newspapers"));
	}

	/** The WebView's client, called here as the WebView calls it while it loads. */
	private static WebViewClient client(NewsWebViewActivity activity) {
		// Tests call onPageFinished, onReceivedError and onReceivedSslError on this client
		// themselves, because the Robolectric WebView fetches nothing.
		return shadowOf(activity.webView).getWebViewClient();
	}

	private static int visibility(NewsWebViewActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void loadsThePaperAndReportsTheOpen() throws Exception {
		NewsWebViewActivity activity = openPaper();
		// The log line must begin with the track/trackUrl path and end with the paper's id 1 as
		// the last form field.
		assertTrue("the open is reported", server.requests.stream()
				.anyMatch(request -> request.startsWith("track/trackUrl {") && request.endsWith("news_url_id=1}")));

		assertEquals("The Irish Times", ((TextView) activity.findViewById(R.id.tvappname)).getText().toString());
		assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
		// The progress bar stays up and the bookmark icon stays hidden until the page reports it
		// has finished loading.
		assertEquals(View.VISIBLE, visibility(activity, R.id.progressbar));
		assertEquals(View.INVISIBLE, visibility(activity, R.id.ivbookmark));
		client(activity).onPageFinished(activity.webView, URL);
		assertEquals(View.INVISIBLE, visibility(activity, R.id.progressbar));
		assertEquals(View.VISIBLE, visibility(activity, R.id.ivbookmark));
	}

	@Test
	public void toolbarSharesThePageAndOpensTheDrawer() throws Exception {
		NewsWebViewActivity activity = openPaper();
		activity.findViewById(R.id.btnshare).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("The Irish Times - " + URL));

		// The drawer layout hides its drawer when inflated and makes it VISIBLE on open, so two
		// clicks show it and then set it back to GONE.
		activity.findViewById(R.id.btnhome).performClick();
		assertEquals(View.VISIBLE, visibility(activity, R.id.left_drawer));
		activity.findViewById(R.id.btnhome).performClick();
		assertEquals(View.GONE, visibility(activity, R.id.left_drawer));
	}

	@Test
	public void backGoesBackThroughThePagesThenCloses() throws Exception {
		NewsWebViewActivity activity = openPaper();
		// With two pages pushed, the first back press goes back one page, and the second press
		// leaves goBack at one call and finishes the activity instead.
		shadowOf(activity.webView).pushEntryToHistory(URL);
		shadowOf(activity.webView).pushEntryToHistory(URL + "/news");
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sslErrorCancelsTheLoadAndLoadErrorShowsItsMessage() throws Exception {
		NewsWebViewActivity activity = openPaper();
		List<String> answers = new ArrayList<>();
		SslErrorHandler handler = new SslErrorHandler() {
			public void proceed() {
				answers.add("proceed");
			}

			public void cancel() {
				answers.add("cancel");
			}
		};
		client(activity).onReceivedSslError(activity.webView, handler, null);
		// Runs anything the SSL callback posted, so a dialog shown later would still be caught by
		// the assertNull.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("cancel"), answers);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Two rounds show that once dismissed, the same error dialog can be shown again with the
		// new message.
		for (int i = 0; i < 2; i++) {
			client(activity).onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", URL);
			assertTrue(activity.errorDialog.isShowing());
			assertEquals("net::ERR_NAME_NOT_RESOLVED", StartApp.dialogText());
			ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
			assertFalse(activity.errorDialog.isShowing());
		}
	}

	@Test
	public void bookmarksThePageThroughTheServerAndTheTable() throws Exception {
		NewsWebViewActivity activity = openPaper();
		client(activity).onPageFinished(activity.webView, URL);
		activity.findViewById(R.id.ivbookmark).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog opens filled with the page title and the current URL.
		TextView name = (TextView) dialog.findViewById(R.id.etalias), address = (TextView) dialog.findViewById(R.id.etlocation);
		assertEquals(activity.webView.getTitle(), name.getText().toString());
		assertEquals(URL, address.getText().toString());

		// An empty name and a malformed URL each keep the dialog open with their own message, and
		// only the third, valid attempt closes it.
		name.setText("");
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("Please enter valid bookmark details.", StartApp.dialogText());
		name.setText("Irish Times front page");
		address.setText("not a url");
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("Please check Url is not valid", StartApp.dialogText());
		address.setText(URL);
		dialog.findViewById(R.id.btnok).performClick();
		assertFalse(dialog.isShowing());
		// Saving runs in the background, so the success message and the stored row exist only
		// after every AsyncTask has finished.
		StartApp.settle();
		assertEquals("Bookmark detail has been added successfully.", StartApp.dialogText());
		List<NewsItem> bookmarks = new NewsDatabase(activity).getBookmarks();
		assertEquals(1, bookmarks.size());
		assertEquals("Irish Times front page", bookmarks.get(0).getName());
		assertEquals(URL, bookmarks.get(0).getNewsUrl());
		// The server's bookmark list holds the name form-encoded, with its spaces turned into plus
		// signs.
		assertTrue(new NewsApi(activity).getBookMark("").contains("Irish+Times+front+page"));

		// Confirming the prefilled dialog again adds nothing, and the server's answer is shown as
		// a message instead.
		activity.findViewById(R.id.ivbookmark).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		StartApp.settle();
		assertEquals("Newspaper is already added to the Bookmark", StartApp.dialogText());
	}
}
