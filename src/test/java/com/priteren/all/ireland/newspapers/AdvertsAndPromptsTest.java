package com.priteren.all.ireland.newspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** House adverts, the update check, the pushed message, the rate prompt and the no-connection screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertsAndPromptsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void ratePromptComesAfterFiftyActionsLaterCountsAgainRateEndsIt() throws Exception {
		// RateDialog keeps the preferences it read first; each test has a new app.
		ReflectionHelpers.setStaticField(RateDialog.class, "prefs", null);
		Activity home = StartApp.open(new Intent(app, NewsListActivity.class));
		View share = home.findViewById(R.id.btnshare);
		for (int i = 0; i < 51; i++) {
			share.performClick();
		}
		assertNull(ShadowDialog.getLatestDialog());
		share.performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		prompt.findViewById(R.id.btndolater).performClick();
		assertFalse(prompt.isShowing());
		for (int i = 0; i < 50; i++) {
			share.performClick();
		}
		assertEquals(prompt, ShadowDialog.getLatestDialog());
		share.performClick();
		prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());

		prompt.findViewById(R.id.btnyes).performClick();
		assertFalse(prompt.isShowing());
		assertEquals("market://details?id=com.priteren.all.ireland.newspapers&write_review=true",
				shadowOf(home).getNextStartedActivity().getDataString());
		share.performClick();
		assertEquals(prompt, ShadowDialog.getLatestDialog());
	}

	@Test
	public void theDrawersRateTheAppOpensTheMarketPage() throws Exception {
		Activity city = StartApp.open(new Intent(app, CitywiseNewsListActivity.class).putExtra("id", 1));
		ListView drawer = (ListView) city.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getAdapter().getView(4, null, drawer), 4, 4);
		assertEquals("market://details?id=com.priteren.all.ireland.newspapers&write_review=true",
				shadowOf(city).getNextStartedActivity().getDataString());
	}
}
