/*
 * Tests the MyList screen and provides helpers that the bookmark test reuses. device starts the
 * news server and sets the android_id the app reports, rows reads a list's names through its
 * adapter, and deleteRefused and deleteAfterCancel drive a row's delete prompt. Each test seeds
 * papers with add, opens the screen, and checks ordering, search, row taps, delete and sync
 * against both the table and the server.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * MyList as a user runs it. Papers are saved as AddNewsTask saves them: on the news server for the
 * device, then in the table with the server's time. Each test has a device of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListAddedByUserActivityTest {
	/**
	 * The server's exact reply, quotes included, when a device has nothing stored; it is compared
	 * with the raw response.
	 */
	static final String NO_DATA = "\"Data not found.\"";
	private final Application app = RuntimeEnvironment.getApplication();

	/** The device the screen and the server calls run as. */
	static NewsApi device(String androidId) throws Exception {
		NewsServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		// android_id is read from Settings.System, so every later call, from the screen or from
		// the returned NewsApi, runs as this device until it is changed.
		Settings.System.putString(app.getContentResolver(), "android_id", androidId);
		return new NewsApi(app);
	}

	private void add(NewsApi server, int newsId, String name, String url) throws Exception {
		// The server call comes first, and the time field of its reply is stored with the row. The
		// image url is the paper's url plus /favicon.ico, and the icon is looked up in the table
		// by paper id.
		JSONObject saved = new JSONObject(server.addToMyList(String.valueOf(newsId), name, url, url + "/favicon.ico"));
		NewsDatabase database = new NewsDatabase(app);
		// Every row gets the same local time string, so the list order rests on the server's time.
		// That is why the ordering test waits between its two adds.
		database.insertUserNews(name, url, url + "/favicon.ico", database.getNewsIcon(newsId), "0", "2024-05-01 10:00:00",
				newsId, saved.getString("time"));
	}

	private NewsListAddedByUserActivity open() throws Exception {
		return (NewsListAddedByUserActivity) StartApp.open(new Intent(app, NewsListAddedByUserActivity.class));
	}

	/** The names the list shows, top to bottom. */
	static List<String> rows(ListView list, int nameId) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row through getView instead of reading child views, so every entry is
			// read whether or not it is laid out; a filtered adapter reports only the matches.
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(nameId)).getText().toString());
		}
		return names;
	}

	/**
	 * Taps a row's delete icon, leaves the prompt with the back key, then with Cancel, and confirms
	 * the third: each way out releases the tap's lock.
	 */
	static void deleteAfterCancel(View row) throws Exception {
		row.findViewById(R.id.ivDelete).performClick();
		Dialog asked = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to delete ?", StartApp.dialogText());
		// Back key first, then the main looper is idled so the dismissal runs before the next tap.
		asked.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		row.findViewById(R.id.ivDelete).performClick();
		// A different dialog shows that the tap was accepted again after the back key.
		assertNotSame(asked, ShadowDialog.getLatestDialog());
		asked = ShadowDialog.getLatestDialog();
		// btndolater acts as Cancel here; the assertNotSame after the next tap shows that it freed
		// the row as well.
		asked.findViewById(R.id.btndolater).performClick();
		row.findViewById(R.id.ivDelete).performClick();
		assertNotSame(asked, ShadowDialog.getLatestDialog());
		// Only the third prompt is confirmed, and settle lets the delete task finish.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		StartApp.settle();
	}

	/** Confirms a row's delete as a device without an id, which the server refuses. */
	static void deleteRefused(View row) throws Exception {
		// A blank id makes the server refuse. The caller must set a real id again afterwards, as
		// both delete tests do.
		device("");
		row.findViewById(R.id.ivDelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		StartApp.settle();
		assertEquals("Please try again.", StartApp.dialogText());
	}

	@Test
	public void listsTheAddedPapersNewestFirst() throws Exception {
		NewsApi server = device("7a00000000000001");
		add(server, 3, "Evening Herald", "https://www.herald.ie");
		Thread.sleep(1100); // the server's times count whole seconds
		add(server, 1, "The Irish Times", "https://www.irishtimes.com");

		NewsListAddedByUserActivity screen = open();
		// The paper added later, after the wait, is listed first.
		assertEquals(Arrays.asList("The Irish Times", "Evening Herald"), rows(screen.savedNewsList, R.id.tvNewsName));
		assertEquals(View.GONE, screen.findViewById(R.id.tvnewsmessage).getVisibility());
	}

	@Test
	public void searchesByNameAndClears() throws Exception {
		NewsApi server = device("7a00000000000002");
		add(server, 3, "Evening Herald", "https://www.herald.ie");
		add(server, 1, "The Irish Times", "https://www.irishtimes.com");
		NewsListAddedByUserActivity screen = open();

		// Filtering follows each text change; no matching name leaves zero rows.
		screen.searchInput.setText("Examiner");
		assertEquals(0, rows(screen.savedNewsList, R.id.tvNewsName).size());
		screen.searchInput.setText("");
		assertEquals(2, rows(screen.savedNewsList, R.id.tvNewsName).size());

		// Upper case with a trailing space still matches, because case is ignored and the space is
		// trimmed.
		screen.searchInput.setText("HERALD ");
		assertEquals(Arrays.asList("Evening Herald"), rows(screen.savedNewsList, R.id.tvNewsName));

		// The search icon clears the box and restores both rows.
		screen.findViewById(R.id.ivNewsSearch).performClick();
		assertEquals("", screen.searchInput.getText().toString());
		assertEquals(2, rows(screen.savedNewsList, R.id.tvNewsName).size());
	}

	@Test
	public void aRowOpensThePaperInTheWebView() throws Exception {
		add(device("7a00000000000003"), 1, "The Irish Times", "https://www.irishtimes.com");
		NewsListAddedByUserActivity screen = open();

		screen.savedNewsList.getChildAt(0).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://www.irishtimes.com", web.getStringExtra("news_url"));
		assertEquals("The Irish Times", web.getStringExtra("news_name"));
		// The paper id is passed as id; getIntExtra falls back to 0, so a missing extra fails the
		// check.
		assertEquals(1, web.getIntExtra("id", 0));
	}

	@Test
	public void deleteAsksThenRemovesThePaperThroughTheServer() throws Exception {
		NewsApi server = device("7a00000000000004");
		add(server, 3, "Evening Herald", "https://www.herald.ie");
		NewsListAddedByUserActivity screen = open();

		// A delete the server refuses keeps the paper listed and saved.
		deleteRefused(screen.savedNewsList.getChildAt(0));
		assertEquals(1, screen.savedNewsList.getAdapter().getCount());
		assertEquals(1, new NewsDatabase(app).getUserNewsList().size());

		// Restores the id that deleteRefused blanked, so that the confirmed delete succeeds.
		device("7a00000000000004");
		deleteAfterCancel(screen.savedNewsList.getChildAt(0));
		assertEquals("Newspaper has been removed from list.", StartApp.dialogText());
		assertEquals(0, screen.savedNewsList.getAdapter().getCount());
		// The server now holds nothing for this device.
		assertEquals(NO_DATA, server.getMyList(""));
		assertEquals(0, new NewsDatabase(app).getUserNewsList().size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvnewsmessage).getVisibility());
	}

	@Test
	public void syncAddsThePapersTheTableLacks() throws Exception {
		NewsApi server = device("7a00000000000005");
		add(server, 3, "Evening Herald", "https://www.herald.ie");
		// Saved on the server only, so the table lacks it until a sync.
		server.addToMyList("1", "The Irish Times", "https://www.irishtimes.com", "https://www.irishtimes.com/favicon.ico");
		NewsListAddedByUserActivity screen = open();
		assertEquals(Arrays.asList("Evening Herald"), rows(screen.savedNewsList, R.id.tvNewsName));

		screen.findViewById(R.id.ivSync).performClick();
		StartApp.settle();
		assertEquals("Newspaper detail has been added successfully.", StartApp.dialogText());
		List<String> shown = rows(screen.savedNewsList, R.id.tvNewsName);
		// Two rows: sync adds the missing paper and does not duplicate the one already in the
		// table.
		assertEquals(2, shown.size());
		assertTrue(shown.contains("The Irish Times"));
		assertEquals(2, new NewsDatabase(app).getUserNewsList().size());
	}

	@Test
	public void anEmptyListShowsItsMessageAndSyncFindsNothing() throws Exception {
		device("7a00000000000006");
		NewsListAddedByUserActivity screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvnewsmessage).getVisibility());
		// An empty list hides both the list and the search bar.
		assertEquals(View.GONE, screen.savedNewsList.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rlsearch).getVisibility());

		screen.findViewById(R.id.ivSync).performClick();
		StartApp.settle();
		// A sync that finds nothing reports through a toast, and the empty message stays visible.
		assertEquals("No data found to synchronize.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvnewsmessage).getVisibility());
	}
}
