/*
 * Starts the app from its launch entry and checks that the first screen is MainActivity. It then
 * follows the intent the splash hands over to the home list and confirms that all 13 bundled
 * papers are shown, with the first and last in name order.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priteren.all.ireland.newspapers.model.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void handsOverToTheListOfBundledPapers() throws Exception {
		Activity splash = StartApp.launch();
		assertEquals(MainActivity.class, splash.getClass());

		Intent next = StartApp.handOver(splash);
		assertEquals(NewsListActivity.class.getName(), next.getComponent().getClassName());

		Activity home = StartApp.open(next);
		ListAdapter papers = ((ListView) home.findViewById(R.id.news_lisview)).getAdapter();
		// Index 12 is the last of the 13 rows.
		assertEquals(13, papers.getCount());
		assertEquals("Belfast Telegraph", ((Paper) papers.getItem(0)).getTitle());
		assertEquals("TheJournal.ie", ((Paper) papers.getItem(12)).getTitle());
	}
}
