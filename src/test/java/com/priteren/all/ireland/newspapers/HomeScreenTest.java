/*
 * Runs the home list of bundled papers as a user would. It pages through the papers, searches by
 * button or Enter, opens one, adds it to MyList through the server and removes it, and checks the
 * validation of the add dialog. It also shares the app and walks the side drawer from every
 * screen. The helpers read titles from the adapter, drawables from icons and text from dialog
 * fields, so each assertion compares what the screen shows.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.model.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home list's jobs as a user runs them, with the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	/**
	 * All thirteen bundled titles, in the name order the list shows them.
	 */
	private static final List<String> PAPERS = Arrays.asList("Belfast Telegraph", "Connacht Tribune", "Echo Live",
			"Evening Herald", "Galway Advertiser", "Irish Examiner", "Irish Independent", "Limerick Leader",
			"Limerick Post", "Sunday World", "The Irish News", "The Irish Times", "TheJournal.ie");
	/**
	 * The titles that contain irish, kept in the same name order as the full list.
	 */
	private static final List<String> IRISH = Arrays.asList("Irish Examiner", "Irish Independent", "The Irish News",
			"The Irish Times");

	/**
	 * Builds an explicit intent from the package name and the class name.
	 */
	private static Intent screen(Class<?> screen) {
		return new Intent().setClassName("com.priteren.all.ireland.newspapers", screen.getName());
	}

	private static NewsListActivity home() throws Exception {
		return (NewsListActivity) StartApp.open(screen(NewsListActivity.class));
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.news_lisview);
	}

	/**
	 * Reads titles from the adapter rather than from child views, so rows scrolled off screen
	 * count too.
	 */
	private static List<String> rows(Activity activity) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list(activity).getAdapter().getCount(); i++) {
			titles.add(((Paper) list(activity).getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	private static void search(Activity activity, String text) {
		((TextView) activity.findViewById(R.id.etSearch)).setText(text);
	}

	private static ImageView addIcon(Activity activity, int row) {
		return (ImageView) list(activity).getChildAt(row).findViewById(R.id.ivAddnews);
	}

	private static int image(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Returns null when the dialog has no view with that id, so a missing field fails an equality
	 * check instead of throwing.
	 */
	private static String text(Dialog dialog, int id) {
		TextView view = (TextView) dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	@Test
	public void browsesThePapersInNameOrderPageByPage() throws Exception {
		NewsListActivity home = home();
		assertEquals(PAPERS, rows(home));
		assertEquals("Belfast Telegraph", ((TextView) list(home).getChildAt(0).findViewById(R.id.tvNewsName)).getText());
		// The first row shows the launcher drawable, while the row at index 5, built here through
		// getView, gets a different icon.
		assertEquals(R.drawable.ic_launcher, image((ImageView) list(home).getChildAt(0).findViewById(R.id.ivNewsIcon)));
		View examiner = list(home).getAdapter().getView(5, null, list(home));
		assertNotEquals(R.drawable.ic_launcher, image((ImageView) examiner.findViewById(R.id.ivNewsIcon)));

		// Pages of three show the paging with the thirteen bundled papers.
		ActivityController<NewsListActivity> paged = Robolectric.buildActivity(NewsListActivity.class);
		// pageSize is set before setup, so the first page loaded on creation holds three rows.
		paged.get().pageSize = 3;
		NewsListActivity activity = paged.setup().get();
		StartApp.settle();
		// Records the row count before each scroll. Pages of three give 3, 6, 9 and 12, the last
		// page holds one paper for 13, and a further scroll past the end leaves 13.
		List<Integer> sizes = new ArrayList<Integer>();
		for (int i = 0; i < 6; i++) {
			sizes.add(rows(activity).size());
			// A page read in the background joins the list on the main thread, where the adapter reads it.
			StartApp.scrollToEndInBackground(activity);
			// Until settle runs, the page read in the background has not joined the adapter, so
			// the count is unchanged.
			assertEquals(sizes.get(i).intValue(), rows(activity).size());
			StartApp.settle();
		}
		assertEquals(Arrays.asList(3, 6, 9, 12, 13, 13), sizes);
		assertEquals(PAPERS, rows(activity));

		// The search ir matches four titles, three to a page. The first page shows three of them,
		// and the fourth is checked only after the background page has settled.
		search(activity, "ir");
		activity.findViewById(R.id.btnsearch).performClick();
		StartApp.settle();
		assertEquals(IRISH.subList(0, 3), rows(activity));
		StartApp.scrollToEndInBackground(activity);
		assertEquals(IRISH.subList(0, 3), rows(activity));
		StartApp.settle();
		StartApp.scrollToEnd(activity);
		assertEquals(IRISH, rows(activity));
	}

	@Test
	public void searchesByButtonOrEnterAndClearingRestoresTheList() throws Exception {
		NewsListActivity home = home();
		// Surrounding spaces are trimmed and case is ignored, so " irish " finds the same four
		// titles as IRISH.
		search(home, " irish ");
		home.findViewById(R.id.btnsearch).performClick();
		StartApp.settle();
		assertEquals(IRISH, rows(home));
		home.findViewById(R.id.ivSearch).performClick();
		StartApp.settle();
		assertEquals(PAPERS, rows(home));

		search(home, "er");
		// Releasing Enter in the search box runs the same search as the button.
		home.findViewById(R.id.etSearch).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		StartApp.settle();
		// er also matches inside words, which gives five titles, still in name order.
		assertEquals(Arrays.asList("Evening Herald", "Galway Advertiser", "Irish Examiner", "Limerick Leader",
				"Limerick Post"), rows(home));
		// Emptying the box by text alone restores the full list after settle, with no button
		// press.
		search(home, "");
		StartApp.settle();
		assertEquals(PAPERS, rows(home));
	}

	@Test
	public void opensATappedPaperInTheWebView() throws Exception {
		NewsListActivity home = home();
		// The row at index 1 is the second paper; its url and name go to the web view as extras.
		list(home).getChildAt(1).performClick();
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://connachttribune.ie", opened.getStringExtra("news_url"));
		assertEquals("Connacht Tribune", opened.getStringExtra("news_name"));
	}

	@Test
	public void addsAPaperToMyListThroughTheServerAndRemovesIt() throws Exception {
		NewsListActivity home = home();
		addIcon(home, 1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The add dialog opens with the row's name and url filled in.
		assertEquals("Add to MyList", text(dialog, R.id.tvnewsheader));
		assertEquals("Connacht Tribune", text(dialog, R.id.etalias));
		assertEquals("https://connachttribune.ie", text(dialog, R.id.etlocation));
		dialog.findViewById(R.id.btnok).performClick();
		StartApp.settle();
		assertEquals("Newspaper detail has been added successfully.", StartApp.dialogText());
		// Once the server accepts the add, the row's icon turns to addf.
		assertEquals(R.drawable.addf, image(addIcon(home, 1)));
		NewsItem saved = new NewsDatabase(home).getUserNewsList().get(0);
		assertEquals("Connacht Tribune", saved.getName());
		// The stored image url is the paper's url with /favicon.ico appended.
		assertEquals("https://connachttribune.ie/favicon.ico", saved.getImageUrl());
		NewsApi api = new NewsApi(home);
		// The server's MyList JSON for this device carries the same image url, so the add reached
		// the server and not only the table.
		assertTrue(api.getMyList("").contains("\"news_img_url\":\"https://connachttribune.ie/favicon.ico\""));

		addIcon(home, 1).performClick();
		// Tapping a paper that was already added asks for confirmation instead of opening the add
		// dialog.
		assertEquals("Are you sure you want to remove it from MyList ?", StartApp.dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
		StartApp.settle();
		assertEquals("Newspaper has been removed from list.", StartApp.dialogText());
		assertEquals(R.drawable.add, image(addIcon(home, 1)));
		assertTrue(new NewsDatabase(home).getUserNewsList().isEmpty());
		// The removal clears the entry both from the table and from the server's list.
		assertFalse(api.getMyList("").contains("connachttribune"));

		// The server refuses a device without an id; the earlier success is not reported again.
		Settings.System.putString(home.getContentResolver(), "android_id", "");
		addIcon(home, 2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		StartApp.settle();
		assertEquals("Please try again.", StartApp.dialogText());
		// A refused add leaves the row's icon as add.
		assertEquals(R.drawable.add, image(addIcon(home, 2)));
	}

	@Test
	public void refusesAnEmptyNameOrAnAddressThatIsNotAUrl() throws Exception {
		NewsListActivity home = home();
		addIcon(home, 1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.etalias)).setText(" ");
		// A name made of a single space counts as empty. The check runs before any server call, so
		// the message is read without a settle.
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("Please enter valid Newspaper details.", StartApp.dialogText());
		((TextView) dialog.findViewById(R.id.etalias)).setText("Tribune");
		((TextView) dialog.findViewById(R.id.etlocation)).setText("connacht tribune");
		dialog.findViewById(R.id.btnok).performClick();
		// Once the name is valid, an address with a space and no scheme fails the separate url
		// check, which has its own message.
		assertEquals("Please check Url is not valid", StartApp.dialogText());
		dialog.findViewById(R.id.btncancel).performClick();

		// The refused entry leaves the other papers free to be added.
		addIcon(home, 2).performClick();
		// The next row opens its own add dialog, filled in with its own name.
		assertEquals("Echo Live", text(ShadowDialog.getLatestDialog(), R.id.etalias));
	}

	@Test
	public void sharesTheApp() throws Exception {
		NewsListActivity home = home();
		// Share starts a plain-text ACTION_SEND whose text begins with the app's download message.
		home.findViewById(R.id.btnshare).performClick();
		Intent shared = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("text/plain", shared.getType());
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Irish newspapers android application"));
	}

	@Test
	public void theDrawerLeadsToEachScreenFromEveryScreen() throws Exception {
		// Six screens in all; the per-city screen needs a city id, and the web view needs a url
		// and a name.
		Intent[] screens = { screen(NewsListActivity.class), screen(NewsListAddedByUserActivity.class),
				screen(BookmarkListActivity.class), screen(CityListActivity.class),
				screen(CitywiseNewsListActivity.class).putExtra("id", 4),
				screen(NewsWebViewActivity.class).putExtra("news_url", "https://www.herald.ie")
						.putExtra("news_name", "Evening Herald") };
		// What Home, States, MyList and Bookmarks start on each screen; a screen's own entry starts nothing.
		Class<?>[][] starts = {
				{ null, CityListActivity.class, NewsListAddedByUserActivity.class, BookmarkListActivity.class },
				{ null, CityListActivity.class, null, BookmarkListActivity.class },
				{ null, CityListActivity.class, NewsListAddedByUserActivity.class, null },
				{ null, null, NewsListAddedByUserActivity.class, BookmarkListActivity.class },
				{ null, CityListActivity.class, NewsListAddedByUserActivity.class, BookmarkListActivity.class },
				{ NewsListActivity.class, CityListActivity.class, NewsListAddedByUserActivity.class, BookmarkListActivity.class } };
		// For each screen, the home button opens the drawer and then shuts it. After that, entries
		// 1, 2, 3, 4 and 0 are each tapped from a freshly opened drawer. Entry 4 opens the store
		// review page on every screen. Entries 0 to 3 start the class given in starts, or nothing
		// when that entry is the current screen.
		for (int s = 0; s < screens.length; s++) {
			Activity activity = StartApp.open(screens[s]);
			// On the MyList screen, at index 1, the home button has a different id from the other
			// screens.
			View homeButton = activity.findViewById(s == 1 ? R.id.btngohome : R.id.btnhome);
			ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
			homeButton.performClick();
			assertTrue(drawer.isShown());
			homeButton.performClick();
			assertFalse(drawer.isShown());
			for (int entry : new int[] { 1, 2, 3, 4, 0 }) {
				homeButton.performClick();
				// Idling the main looper lets the drawer finish opening before its child views are
				// clicked.
				shadowOf(Looper.getMainLooper()).idle();
				drawer.performItemClick(drawer.getChildAt(entry), entry, entry);
				// Every drawer choice closes the drawer.
				assertFalse(drawer.isShown());
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (entry == 4) {
					assertEquals("market://details?id=com.priteren.all.ireland.newspapers&write_review=true",
							next.getDataString());
				} else if (starts[s][entry] == null) {
					assertNull(next);
				} else {
					assertEquals(starts[s][entry].getName(), next.getComponent().getClassName());
				}
			}
			// Every screen except home, at index 0, is finishing after the loop; home stays open.
			assertEquals(s > 0, activity.isFinishing());
		}
	}
}
