package com.priteren.all.ireland.newspapers.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.priteren.all.ireland.newspapers.model.NewsItem;

import java.net.URLDecoder;
import java.net.URLEncoder;

import newsserver.NewsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MyList and bookmarks of one device, kept by the news server through the app's NewsApi. */
@RunWith(RobolectricTestRunner.class)
public class NewsApiTest {
	private static final String NO_DATA = "\"Data not found.\"";

	@Before
	public void startServer() throws Exception {
		NewsServer.ensureStarted();
	}

	/**
	 * NewsApi sends the device's android_id as UDID. It reads it from Settings.System, which
	 * Android redirects to Settings.Secure and Robolectric does not, so it is put there.
	 */
	private NewsApi deviceApi(String androidId) {
		Context context = RuntimeEnvironment.getApplication();
		Settings.System.putString(context.getContentResolver(), "android_id", androidId);
		return new NewsApi(context);
	}

	@Test
	public void myListIsAddedReadBackAndDeleted() throws Exception {
		NewsApi api = deviceApi("a1b2c3d4e5f60001");
		assertEquals(NO_DATA, api.getMyList(""));

		JSONObject added = new JSONObject(api.addToMyList("3", "Irish Times", "http://www.irishtimes.com", "icon3.png"));
		assertEquals("1", added.getString("success"));
		assertEquals("3", added.getString("news_id"));
		assertTrue(added.getString("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		JSONArray list = new JSONArray(api.getMyList(added.getString("time")));
		assertEquals(1, list.length());
		NewsItem item = new NewsItem(list.getJSONObject(0));
		assertEquals(3, item.getId());
		assertEquals("Irish Times", item.getName());
		assertEquals("http://www.irishtimes.com", item.getNewsUrl());
		assertEquals("icon3.png", item.getImageUrl());
		assertEquals(added.getString("time"), item.getReferenceTime());

		assertEquals("1", new JSONObject(api.deleteFromMyList("3")).getString("success"));
		assertEquals(NO_DATA, api.getMyList(""));
	}

	@Test
	public void bookmarksAreAddedReadBackAndDeleted() throws Exception {
		NewsApi api = deviceApi("a1b2c3d4e5f60002");
		assertEquals(NO_DATA, api.getBookMark(""));

		String name = URLEncoder.encode("Páipéar & news", "UTF-8");
		JSONObject added = new JSONObject(api.addBookMark(name, "http://www.example.ie/a", null));
		assertEquals("1", added.getString("success"));
		assertEquals("http://www.example.ie/a", added.getString("url"));

		JSONArray list = new JSONArray(api.getBookMark(""));
		assertEquals(1, list.length());
		NewsItem item = new NewsItem(list.getJSONObject(0));
		assertEquals("Páipéar & news", URLDecoder.decode(item.getName(), "UTF-8"));
		assertEquals("http://www.example.ie/a", item.getNewsUrl());
		assertEquals("", item.getImageUrl());

		assertEquals("1", new JSONObject(api.deleteBookMark("http://www.example.ie/a")).getString("success"));
		assertEquals("1", new JSONObject(api.deleteBookMark("http://www.example.ie/unknown")).getString("success"));
		assertEquals(NO_DATA, api.getBookMark(""));
	}
}
