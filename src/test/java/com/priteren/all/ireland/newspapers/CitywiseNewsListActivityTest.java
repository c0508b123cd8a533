/*
 * Exercises the newspaper screen of the city with id 1. It lists and searches that city's papers,
 * opens one, and adds a paper to MyList or removes it through the row icon and its dialogs. The
 * helpers read state the way a user sees it: titles joins the adapter's titles, firstIcon reports
 * which drawable the first row's icon was made from, and answer returns the text of the dialog
 * that follows a button press. Add and remove run as tasks that call the news server, so answer
 * settles before it reads the outcome.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;


import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
public class CitywiseNewsListActivityTest {

	/** Opens the newspapers of Dublin, the city with id 1. */
	private static Activity openDublin() throws Exception {
		return StartApp.open(new Intent(RuntimeEnvironment.getApplication(), CitywiseNewsListActivity.class).putExtra("id", 1));
	}

	/**
	 * Joins the titles with a comma and a space, so a whole list compares as one string; an empty
	 * adapter gives an empty string.
	 */
	private static String titles(ListAdapter papers) {
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < papers.getCount(); i++) {
			titles.append(i > 0 ? ", " : "").append(((Paper) papers.getItem(i)).getTitle());
		}
		return titles.toString();
	}

	/** The drawable the add icon of the list's first row shows. */
	private static int firstIcon(ListView list) {
		// getCreatedFromResId is the resource id the drawable was loaded from, which is how add
		// and addf are told apart.
		return shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.ivAddnews)).getDrawable()).getCreatedFromResId();
	}

	/** Clicks a button of the dialog shown last and lets the task it starts finish. */
	private static String answer(int button) throws Exception {
		// The dialog is fetched before the click, because the click can show a new dialog, which
		// dialogText then reads.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		StartApp.settle();
		return StartApp.dialogText();
	}

	@Test
	public void pagesACitysPapersSearchesThemAndOpensOne() throws Exception {
		Activity dublin = openDublin();
		ListView list = (ListView) dublin.findViewById(R.id.news_lisview);
		String all = "Evening Herald, Irish Independent, Sunday World, The Irish Times, TheJournal.ie";
		// All five papers fit on one page, so scrolling to the end adds nothing.
		assertEquals(all, titles(list.getAdapter()));
		assertEquals(all, titles(StartApp.scrollToEnd(dublin).getAdapter()));

		EditText search = (EditText) dublin.findViewById(R.id.etSearch);
		search.setText("Herald");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		StartApp.settle();
		assertEquals("Evening Herald", titles(list.getAdapter()));
		// A scroll to the end during a search adds no rows that are outside the search.
		assertEquals("Evening Herald", titles(StartApp.scrollToEnd(dublin).getAdapter()));

		dublin.findViewById(R.id.ivSearch).performClick();
		StartApp.settle();
		assertEquals(all, titles(list.getAdapter()));

		// The fourth row in name order is the paper whose url is checked below.
		list.getChildAt(3).performClick();
		Intent next = shadowOf(dublin).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("https://www.irishtimes.com", next.getStringExtra("news_url"));
	}

	@Test
	public void addsAPaperToMyListAndRemovesItWithTheIconInStep() throws Exception {
		Activity dublin = openDublin();
		ListView list = (ListView) dublin.findViewById(R.id.news_lisview);
		NewsDatabase database = new NewsDatabase(dublin);
		// MyList is still empty, so the first row shows the plain add icon.
		assertEquals(R.drawable.add, firstIcon(list));

		list.getChildAt(0).findViewById(R.id.ivAddnews).performClick();
		// The add dialog opens with the paper's url already filled in.
		assertEquals("https://www.herald.ie", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etlocation)).getText().toString());
		assertEquals("Newspaper detail has been added successfully.", answer(R.id.btnok));
		// Paper id 3 belongs to the first row. After the add, its id is in the user table and the
		// icon has switched to addf.
		assertTrue(database.getUserNewsIds().contains(3));
		assertEquals(R.drawable.addf, firstIcon(list));

		list.getChildAt(0).findViewById(R.id.ivAddnews).performClick();
		// A second tap on a paper already added asks to remove it instead; Yes removes its id and
		// restores the add icon.
		assertEquals("Newspaper has been removed from list.", answer(R.id.btnyes));
		assertFalse(database.getUserNewsIds().contains(3));
		assertEquals(R.drawable.add, firstIcon(list));

		// The server refuses a device without an id; the earlier success is not reported again.
		Settings.System.putString(dublin.getContentResolver(), "android_id", "");
		list.getChildAt(1).findViewById(R.id.ivAddnews).performClick();
		// Blanking android_id takes effect on the next server call, without reopening the screen.
		assertEquals("Please try again.", answer(R.id.btnok));
	}

	@Test
	public void cancellingTheAddDialogAddsNothingAndABareAddressGetsItsScheme() throws Exception {
		Activity dublin = openDublin();
		ListView list = (ListView) dublin.findViewById(R.id.news_lisview);
		View icon = list.getChildAt(0).findViewById(R.id.ivAddnews);
		icon.performClick();
		// Cancel before OK starts no task, so the user table stays empty.
		ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
		StartApp.settle();
		assertTrue(new NewsDatabase(dublin).getUserNewsIds().isEmpty());

		// A refused entry, then Cancel, leaves the other papers free to be added.
		list.getChildAt(1).findViewById(R.id.ivAddnews).performClick();
		Dialog refused = ShadowDialog.getLatestDialog();
		((EditText) refused.findViewById(R.id.etalias)).setText("");
		// An empty name is rejected at once, before any server call, so no settle is needed before
		// reading the message.
		refused.findViewById(R.id.btnok).performClick();
		assertEquals("Please enter valid Newspaper details.", StartApp.dialogText());
		refused.findViewById(R.id.btncancel).performClick();

		icon.performClick();
		Dialog add = ShadowDialog.getLatestDialog();
		assertEquals("Add to MyList", ((TextView) add.findViewById(R.id.tvnewsheader)).getText().toString());
		((EditText) add.findViewById(R.id.etlocation)).setText("www.herald.ie");
		// The address was entered without a scheme.
		assertEquals("Newspaper detail has been added successfully.", answer(R.id.btnok));
		assertEquals("http://www.herald.ie", new NewsDatabase(dublin).getUserNewsList().get(0).getNewsUrl());
	}

	@Test
	public void showsOnReturnWhatMyListGainedElsewhere() throws Exception {
		Activity dublin = openDublin();
		ListView list = (ListView) dublin.findViewById(R.id.news_lisview);
		// The screen is paused, a row is written straight to the table, and the screen is resumed.
		// The icon then shows that the screen rereads MyList on resume, and settle lets that
		// reload reach the list before the icon is checked.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(dublin);
		new NewsDatabase(dublin).insertUserNews("Evening Herald", "https://www.herald.ie", "", null, "0", "2024-01-01 10:00:00", 3, "");
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(dublin);
		StartApp.settle();
		assertEquals(R.drawable.addf, firstIcon(list));
	}
}
