package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.welratec.film.fragment.DateFilmFragment;
import com.welratec.film.fragment.DateWallFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue 12: date a film (date wall, face wall, nearby people, post a date, my dates, profile). */
public class DateSocialTest extends AppTestBase {

	/** The device stands where the seed user 小月 (900002) lives. */
	@Before
	public void standAtXiaoYue() {
		System.setProperty(LocationClient.PROP_LAT, "31.2250");
		System.setProperty(LocationClient.PROP_LNG, "121.4700");
	}

	@After
	public void clearFix() {
		System.clearProperty(LocationClient.PROP_LAT);
		System.clearProperty(LocationClient.PROP_LNG);
	}

	private static MainActivity dateTab() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.tv_date_textview).performClick();
		idleUntil(() -> main.findViewById(R.id.lv_date) != null);
		return main;
	}

	private static <T extends Fragment> T child(MainActivity main, Class<T> cls) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof DateFilmFragment) {
				for (Fragment c : f.getChildFragmentManager().getFragments()) {
					if (cls.isInstance(c)) {
						return cls.cast(c);
					}
				}
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Picks a row of a filter popup of the date wall and waits for the wall to reload. */
	private static String firstRowAfterPicking(MainActivity main, android.widget.PopupWindow pop, int row) {
		ListView rows = (ListView) pop.getContentView().findViewById(R.id.category_listview);
		rows.getAdapter().getView(row, null, rows).performClick();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		idleUntil(() -> wall.getChildCount() > 0 && wall.getAdapter().getCount() > 0, 10000);
		return visibleText(wall.getChildAt(0));
	}

	@Test
	public void dateWallSortsDatesByDistanceAndFaceWallLeadsToProfiles() {
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		DateWallFragment dates = child(main, DateWallFragment.class);

		main.findViewById(R.id.rl_distance).performClick();
		assertTrue(dates.getmPopDistance().isShowing());
		String quality = firstRowAfterPicking(main, dates.getmPopDistance(), 0);
		assertTrue(quality, quality.contains("影迷阿星"));
		String nearest = firstRowAfterPicking(main, dates.getmPopDistance(), 1);
		assertTrue(nearest, nearest.contains("小月") && nearest.contains("0km"));
		assertEquals("离我最近", ((android.widget.TextView) main.findViewById(R.id.tv_select_l)).getText().toString());

		main.findViewById(R.id.tv_face_wall).performClick();
		assertTrue(idleUntil(() -> main.findViewById(R.id.ll_poplar).getVisibility() == View.VISIBLE
				&& main.findViewById(R.id.ll_poplar).isShown()));
		main.findViewById(R.id.ll_poplar).performClick();
		FamousStarActivity stars = follow(main, FamousStarActivity.class);
		stars.findViewById(R.id.two_lay).performClick();
		UserInfoActivity profile = follow(stars, UserInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(profile).contains("影评人")));
		System.out.println("SCREEN\n" + screenText(profile));
	}
}
