/*
 * Checks the state list screen end to end. It seeds the city table directly, pages through it,
 * searches by button and by Enter, clears the search, and opens one city's newspapers. The list
 * loads in pages of 50, and later pages are read in the background, so each scroll is followed by
 * StartApp.settle before rows are counted.
 */
package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {

	/**
	 * The state list's adapter holds Record items; this reads the label of the entry at a
	 * position.
	 */
	private static String label(ListAdapter cities, int position) {
		return ((Record) cities.getItem(position)).getLabel();
	}

	@Test
	public void pagesTheStatesSearchesThemAndOpensACity() throws Exception {
		// 55 towns after the five bundled cities: the states fill a page of 50 and part of a second
		new NewsDatabase(RuntimeEnvironment.getApplication());
		// Opens the file by name and fills irnp_city directly, after the NewsDatabase constructor
		// above has prepared the file.
		SQLiteDatabase database = RuntimeEnvironment.getApplication().openOrCreateDatabase("irnewsdb1.sqlite", 0, null);
		for (int i = 1; i <= 55; i++) {
			ContentValues town = new ContentValues();
			// %02d pads the number so that text order matches number order: Town 09 sorts before
			// Town 10, where Town 9 would sort after it.
			town.put("city_name", String.format("Town %02d", i));
			database.insert("irnp_city", null, town);
		}
		database.close();

		Activity states = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class));
		ListView list = (ListView) states.findViewById(R.id.news_lisview);
		// The first page holds 50 of the 60 rows, with the bundled cities first in name order.
		assertEquals(50, list.getAdapter().getCount());
		assertEquals("Belfast", label(list.getAdapter(), 0));
		assertEquals("Limerick", label(list.getAdapter(), 4));
		// A page read in the background joins the list on the main thread, where the adapter reads it.
		assertEquals(50, StartApp.scrollToEndInBackground(states).getAdapter().getCount());
		StartApp.settle();
		// After settle the second page adds the remaining 10 rows, for 50 + 10 = 60, and Town 55
		// lands at index 59.
		assertEquals(60, list.getAdapter().getCount());
		assertEquals("Town 55", label(list.getAdapter(), 59));

		EditText search = (EditText) states.findViewById(R.id.etSearch);
		search.setText("Town");
		states.findViewById(R.id.btnsearch).performClick();
		StartApp.settle();
		// The search for Town matches 55 rows, so it pages as well: 50 rows first, then 5 more
		// after a scroll, with Town 55 at index 54.
		assertEquals(50, list.getAdapter().getCount());
		assertEquals("Town 01", label(list.getAdapter(), 0));
		assertEquals(50, StartApp.scrollToEndInBackground(states).getAdapter().getCount());
		StartApp.settle();
		assertEquals(55, list.getAdapter().getCount());
		assertEquals("Town 55", label(list.getAdapter(), 54));

		// The clear icon empties the box and restores all 60 rows at once, with no settle needed.
		states.findViewById(R.id.ivSearch).performClick();
		assertEquals("", search.getText().toString());
		assertEquals(60, list.getAdapter().getCount());

		search.setText("ork");
		// Enter, on key up, runs the same search as the button.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		StartApp.settle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Cork", label(list.getAdapter(), 0));

		// Tapping the only result starts the per-city screen. Opening that intent shows the two
		// papers of that city in name order.
		list.getChildAt(0).performClick();
		Intent next = shadowOf(states).getNextStartedActivity();
		assertEquals(CitywiseNewsListActivity.class.getName(), next.getComponent().getClassName());
		ListAdapter cork = ((ListView) StartApp.open(next).findViewById(R.id.news_lisview)).getAdapter();
		assertEquals(2, cork.getCount());
		assertEquals("Echo Live", ((Paper) cork.getItem(0)).getTitle());
		assertEquals("Irish Examiner", ((Paper) cork.getItem(1)).getTitle());
	}
}
