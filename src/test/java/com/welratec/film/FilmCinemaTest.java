package com.welratec.film;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

/** Issue 8: film detail, where a film plays, cinema list and detail, map, favourite cinemas. */
public class FilmCinemaTest extends AppTestBase {

	private static MainActivity main() {
		return start(MainActivity.class, new Intent(app(), MainActivity.class));
	}

	/** The first film of the home pager, opened as a user taps it. */
	private static NewFilmInfoActivity openFirstFilm(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.now_film_viewpager);
		assertTrue("home films", idleUntil(() -> pager.getChildCount() > 0));
		pager.getChildAt(0).findViewById(R.id.poster_lay).performClick();
		return follow(main, NewFilmInfoActivity.class);
	}

	@Test
	public void filmDetailShowsInfoAndTabs() {
		NewFilmInfoActivity film = openFirstFilm(main());
		idleUntil(() -> false, 3000);
		System.out.println("SCREEN:\n" + screenText(film));
	}
}
