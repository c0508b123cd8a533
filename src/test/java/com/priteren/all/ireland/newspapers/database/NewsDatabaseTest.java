package com.priteren.all.ireland.newspapers.database;

import static org.junit.Assert.assertEquals;

import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.model.Record;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDatabaseTest {

	private static List<String> titles(List<Paper> papers) {
		List<String> titles = new ArrayList<String>();
		for (Paper paper : papers) {
			titles.add(paper.getTitle());
		}
		return titles;
	}

	@Test
	public void servesTheBundledPapersAndCities() {
		NewsDatabase database = new NewsDatabase(RuntimeEnvironment.getApplication());

		assertEquals(Arrays.asList("Belfast Telegraph", "Connacht Tribune", "Echo Live"),
				titles(database.getNewsPage(0, 3)));
		assertEquals(Arrays.asList("Evening Herald", "Galway Advertiser"), titles(database.getNewsPage(3, 2)));
		assertEquals(Arrays.asList("Irish Examiner", "Irish Independent", "The Irish News", "The Irish Times"),
				titles(database.searchNewsPage("irish", 0, 10)));

		List<Record> cities = database.getCityPage(0, 10);
		assertEquals(5, cities.size());
		assertEquals("Belfast", cities.get(0).getLabel());
		assertEquals("Cork", cities.get(1).getLabel());

		assertEquals(Arrays.asList("Connacht Tribune", "Galway Advertiser"),
				titles(database.getNewsByCity(cities.get(3).getPosition())));
	}
}
