/*
 * Drives the bookmark screen under Robolectric against the news server that device starts. Each
 * test registers a device id, seeds bookmarks with add, opens the screen with open, then checks
 * ordering, search, row taps, delete and sync. The list helpers and the delete-prompt helpers are
 * imported from the MyList test, so both screens are driven through the same steps. Checks read
 * the adapter, the table through NewsDatabase and the server's reply, so a change that reaches
 * only one of them fails.
 */
package com.priteren.all.ireland.newspapers;

import static com.priteren.all.ireland.newspapers.NewsListAddedByUserActivityTest.NO_DATA;
import static com.priteren.all.ireland.newspapers.NewsListAddedByUserActivityTest.deleteAfterCancel;
import static com.priteren.all.ireland.newspapers.NewsListAddedByUserActivityTest.deleteRefused;
import static com.priteren.all.ireland.newspapers.NewsListAddedByUserActivityTest.device;
import static com.priteren.all.ireland.newspapers.NewsListAddedByUserActivityTest.rows;
import static com.priteren.all.ireland.newspapers.StartApp.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Bookmarks as a user runs them. Pages are bookmarked as AddBookmarkTask does it: on the news server
 * for the device, then in the table. Each test has a device of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkListActivityTest {
	/**
	 * Icon address stored with every bookmark; add sends it to the server and also uses it to look
	 * up the stored icon through getNewsIconByUrl.
	 */
	private static final String ICON = "https://www.irishtimes.com/favicon.ico";
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The server call comes first because its JSON reply supplies the time field that becomes the
	 * last column of the row. The name is URL-encoded only for the server; the table keeps it as
	 * given.
	 */
	private void add(NewsApi server, String name, String url, String dateTime) throws Exception {
		JSONObject saved = new JSONObject(server.addBookMark(RateDialog.urlEncode(name), url, ICON));
		NewsDatabase database = new NewsDatabase(app);
		database.insertBookmark(name, url, ICON, database.getNewsIconByUrl(ICON), "0", dateTime, saved.getString("time"));
	}

	/**
	 * The cast holds because StartApp.open returns the activity started for this intent.
	 */
	private BookmarkListActivity open() throws Exception {
		return (BookmarkListActivity) StartApp.open(new Intent(app, BookmarkListActivity.class));
	}

	@Test
	public void listsTheBookmarksNewestFirst() throws Exception {
		// The second bookmark has the later time, so newest first puts it at the top of the list.
		NewsApi server = device("7b00000000000001");
		add(server, "Budget 2025", "https://www.irishtimes.com/budget", "2024-05-01 09:30:00");
		add(server, "Match report", "https://www.herald.ie/match", "2024-05-01 14:00:00");

		BookmarkListActivity screen = open();
		assertEquals(Arrays.asList("Match report", "Budget 2025"), rows(screen.bookmarkList, R.id.tvBookmarkName));
		// With rows present, the empty-list message stays GONE.
		assertEquals(View.GONE, screen.findViewById(R.id.tvbookmarkmessage).getVisibility());
	}

	@Test
	public void searchesByNameAndClears() throws Exception {
		NewsApi server = device("7b00000000000002");
		add(server, "Budget 2025", "https://www.irishtimes.com/budget", "2024-05-01 09:30:00");
		add(server, "Match report", "https://www.herald.ie/match", "2024-05-01 14:00:00");
		BookmarkListActivity screen = open();

		// Filtering runs on each text change, with no button press. A name that matches nothing
		// empties the list, and an empty box brings back both rows in their usual order.
		screen.searchBox.setText("weather");
		assertEquals(0, rows(screen.bookmarkList, R.id.tvBookmarkName).size());
		screen.searchBox.setText("");
		assertEquals(Arrays.asList("Match report", "Budget 2025"), rows(screen.bookmarkList, R.id.tvBookmarkName));

		// The lower-case query still finds the capitalised name, so matching ignores case.
		screen.searchBox.setText("budget");
		assertEquals(Arrays.asList("Budget 2025"), rows(screen.bookmarkList, R.id.tvBookmarkName));

		// The search icon clears the box, and that alone restores every row.
		screen.findViewById(R.id.ivNewsSearch).performClick();
		assertEquals("", screen.searchBox.getText().toString());
		assertEquals(Arrays.asList("Match report", "Budget 2025"), rows(screen.bookmarkList, R.id.tvBookmarkName));
	}

	@Test
	public void aRowOpensThePageInTheWebView() throws Exception {
		add(device("7b00000000000003"), "Budget 2025", "https://www.irishtimes.com/budget", "2024-05-01 09:30:00");
		BookmarkListActivity screen = open();

		// Tapping the first row starts the web view with the bookmark's url in news_url and its
		// name in news_name.
		screen.bookmarkList.getChildAt(0).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://www.irishtimes.com/budget", web.getStringExtra("news_url"));
		assertEquals("Budget 2025", web.getStringExtra("news_name"));
	}

	@Test
	public void deleteAsksThenRemovesTheBookmarkThroughTheServer() throws Exception {
		NewsApi server = device("7b00000000000004");
		add(server, "Budget 2025", "https://www.irishtimes.com/budget", "2024-05-01 09:30:00");
		BookmarkListActivity screen = open();

		// A delete the server refuses keeps the bookmark listed and saved.
		deleteRefused(screen.bookmarkList.getChildAt(0));
		// Both the adapter and the table still hold the one bookmark after the refused delete.
		assertEquals(1, screen.bookmarkList.getAdapter().getCount());
		assertEquals(1, new NewsDatabase(app).getBookmarks().size());

		// deleteRefused left android_id blank; setting this test's id again lets the server accept
		// the next delete.
		device("7b00000000000004");
		// The prompt is dismissed twice before it is confirmed. The single delete that follows
		// also shows that the dismissed prompts removed nothing.
		deleteAfterCancel(screen.bookmarkList.getChildAt(0));
		assertEquals("Bookmark has been removed from list.", dialogText());
		assertEquals(0, screen.bookmarkList.getAdapter().getCount());
		// The server now answers with the no-data reply for this device, so the delete reached the
		// server and not just the table.
		assertEquals(NO_DATA, server.getBookMark(""));
		assertEquals(0, new NewsDatabase(app).getBookmarks().size());
		// Removing the last row brings the empty message back.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvbookmarkmessage).getVisibility());
	}

	@Test
	public void syncAddsTheBookmarksTheTableLacks() throws Exception {
		NewsApi server = device("7b00000000000005");
		add(server, "Budget 2025", "https://www.irishtimes.com/budget", "2024-05-01 09:30:00");
		// This bookmark is saved only on the server, so the table lacks it until a sync.
		server.addBookMark(RateDialog.urlEncode("Gaelic games"), "https://www.herald.ie/gaa", ICON);
		BookmarkListActivity screen = open();
		assertEquals(Arrays.asList("Budget 2025"), rows(screen.bookmarkList, R.id.tvBookmarkName));

		// Sync runs as a task; settle lets it finish and show its dialog before the checks.
		screen.findViewById(R.id.ivSync).performClick();
		StartApp.settle();
		assertEquals("Bookmark detail has been added successfully.", dialogText());
		List<String> shown = rows(screen.bookmarkList, R.id.tvBookmarkName);
		// Two rows, not three: the bookmark already in the table is not added a second time.
		assertEquals(2, shown.size());
		assertTrue(shown.contains("Gaelic games"));
		assertEquals(2, new NewsDatabase(app).getBookmarks().size());
	}

	@Test
	public void anEmptyListShowsItsMessageAndSyncFindsNothing() throws Exception {
		// A new device id with nothing stored on the server or in the table.
		device("7b00000000000006");
		BookmarkListActivity screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvbookmarkmessage).getVisibility());
		// With no rows, the list and the search bar are both hidden and only the message shows.
		assertEquals(View.GONE, screen.bookmarkList.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.rlsearch).getVisibility());

		screen.findViewById(R.id.ivSync).performClick();
		StartApp.settle();
		// A sync that finds nothing reports through a toast rather than a dialog, and the empty
		// message stays visible.
		assertEquals("No data found to synchronize.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.tvbookmarkmessage).getVisibility());
	}
}
