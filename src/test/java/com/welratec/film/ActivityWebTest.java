package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

/** Issue 15: the activity tab, its detail screens and the web pages. */
public class ActivityWebTest extends AppTestBase {

	/** MainActivity -> activity tab: the stand-in's activities, running ones first. */
	private MainActivity activityTab() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_campaign_linearlayout).performClick();
		idleUntil(() -> {
			ListView lv = (ListView) main.findViewById(R.id.activity_listview);
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
		});
		return main;
	}

	@Test
	public void activityTabListsActivities() {
		MainActivity main = activityTab();
		String text = screenText(main);
		assertTrue(text, text.contains("五一观影公告"));
	}
}
