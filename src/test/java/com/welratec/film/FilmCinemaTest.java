/*
 * Robolectric tests drive the film detail, the list of cinemas showing a film, the cinema tab with
 * its filters, search and nearby shows, cinema detail with its links, favourite cinemas, praise
 * and comments, against BackendServer's seeded Shanghai cinemas. The helpers open MainActivity,
 * run the main looper's clock forward for delayed messages, lay views out at fixed sizes, and send
 * hand-built MotionEvents for swipes, pulls and side-bar touches. Pull-to-refresh is started by
 * calling the PtrFrameLayout's handler, read by reflection. Tests that log in mid-way pause and
 * resume the open screen so it runs its resume step again after the login.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welratec.film.adapter.HuiShowListAdapter;
import com.welratec.film.entity.CinemaInfo;
import com.welratec.film.entity.FilmTimeInfo;
import com.welratec.film.fragment.CinemaListFragment;
import com.welratec.film.sqlite.CinemaService;
import com.welratec.film.sqlite.FilmEvaService;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Film detail, where a film plays, cinema list and detail, map, favourite cinemas. */
public class FilmCinemaTest extends AppTestBase {

	private static MainActivity main() {
		return start(MainActivity.class, new Intent(app(), MainActivity.class));
	}

	/** Lets the main looper's clock run on, for the screens' delayed messages. */
	private static void advance(long ms) {
		// idleFor moves the main looper's clock forward by ms and runs every message that falls
		// due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The user leaves the screen for another one and comes back to it. */
	private static void comeBack(android.app.Activity a) {
		android.app.Instrumentation in = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
		// Pause then resume runs the screen's onResume again, as after the login screen.
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
	}

	private static void layOut(View v, int width, int height) {
		// EXACTLY specs give v precisely this size; laying it out at the origin makes touch
		// coordinates and scroll positions computed from its height predictable.
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, width, height);
	}

	private static View popup() {
		// The latest popup of the whole application is taken, so this must be called right after
		// the click that opens the wanted popup.
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue("popup shown", pop != null && pop.isShowing());
		return pop.getContentView();
	}

	/** The first film of the home pager (星河彼岸), opened as a user taps it. */
	private static NewFilmInfoActivity openFirstFilm(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.now_film_viewpager);
		assertTrue("home films", idleUntil(() -> pager.getChildCount() > 0));
		// The poster inside the page takes the tap; clicking the page view itself would not open
		// the film.
		pager.getChildAt(0).findViewById(R.id.poster_lay).performClick();
		NewFilmInfoActivity film = follow(main, NewFilmInfoActivity.class);
		assertTrue(screenText(film), idleUntil(() -> screenText(film).contains("星光影城")));
		return film;
	}

	/** A finger on the screen at (x, y0), moved slowly in even steps to y1 and lifted; the animations then run. */
	private static void swipe(android.app.Activity a, float x, float y0, float y1, int steps) throws InterruptedException {
		Thread.sleep(350); // the screens drop a touch that comes within 300 ms (of the clock) of the last one
		View root = a.getWindow().getDecorView();
		// The event times count up from now. For 10 steps from 700 to 500 each move goes 20 px
		// further, at t+300 up to t+3000, and the finger lifts at t+3300.
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int i = 1; i <= steps; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / steps, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 * steps + 300, MotionEvent.ACTION_UP, x, y1, 0));
		// For 10 steps the clock runs on 300 × 10 + 1300 = 4300 ms, past the lift, so the slide
		// started on release finishes.
		advance(300 * steps + 1300);
	}

	@Test
	public void filmDetailShowsInfoTabsAndStills() throws InterruptedException {
		SharedPreferencesUtil.saveFirstFilmInfo(app(), false); // seen before: no guide
		NewFilmInfoActivity film = openFirstFilm(main());
		String text = screenText(film);
		assertTrue(text, text.contains("星河彼岸") && text.contains("8.6") && text.contains("选座购票"));

		// a push up on the film's facts slides the bottom bar away
		View bar = film.findViewById(R.id.bottom_layout);
		swipe(film, 300, 700, 500, 10);
		// A translation equal to the bar's height means it slid fully off the bottom.
		assertEquals(bar.getHeight(), bar.getTranslationY(), 0);
		// a push up that starts on a tab, which takes the touch until the content scrolls, keeps it away
		int[] tab = new int[2];
		// The tab's window position is used because the swipe is dispatched to the decor view in
		// window coordinates.
		film.findViewById(R.id.t2).getLocationInWindow(tab);
		// Starts 10 px inside the tab and moves up 60 px in 3 steps.
		swipe(film, tab[0] + 10, tab[1] + 10, tab[1] - 50, 3);
		assertEquals(bar.getHeight(), bar.getTranslationY(), 0);

		film.findViewById(R.id.t2).performClick();
		assertTrue(idleUntil(() -> screenText(film).contains("林远") && screenText(film).contains("特效震撼，结尾哭了。")));
		film.findViewById(R.id.t3).performClick();
		assertTrue(idleUntil(() -> screenText(film).contains("五一观影公告")));

		// a pull-down on the header opens the stills (the pull's own scrolling never settles here)
		PtrFrameLayout ptr = (PtrFrameLayout) film.findViewById(R.id.pcfl_store_house);
		((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
		// Ten milliseconds let the main looper run what the refresh handler posted, which starts
		// the stills screen.
		advance(10);
		ImageShowActivity stills = follow(film, ImageShowActivity.class);
		// The stills screen opens on the first of three stills with the film's name.
		assertTrue(screenText(stills), screenText(stills).contains("(1/3)") && screenText(stills).contains("星河彼岸"));
	}

	/** The cinema tab's view (the home tab has views of the same ids). */
	private static View cinemaTab(MainActivity main) {
		main.findViewById(R.id.nav_cinema_textview).performClick();
		// The condition is never true, so this only lets the looper run 100 ms for the tab switch.
		idleUntil(() -> false, 100);
		View tab = null;
		// The loop keeps the last CinemaListFragment it meets; searching inside that fragment's
		// view avoids the home tab's views with the same ids.
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof CinemaListFragment) {
				tab = f.getView();
			}
		}
		ListView list = (ListView) tab.findViewById(R.id.cinema_listview);
		// More than one entry is waited for, since the adapter's count includes the footer.
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
		return tab;
	}

	/** Taps row i of a list as a user would: the row view's own click, or the list's item click. */
	private static void tapRow(ListView list, int i) {
		// A fresh row view from the adapter is used, so rows not laid out can be tapped too.
		View row = list.getAdapter().getView(i, null, list);
		if (row.hasOnClickListeners()) {
			row.performClick();
		} else {
			// Rows without their own listener get the list's item click with the adapter's id for
			// that position.
			list.performItemClick(row, i, list.getAdapter().getItemId(i));
		}
		// Lets 300 ms pass for what the tap starts or loads.
		idleUntil(() -> false, 300);
	}

	/** Pulls the cinema list down at its top, which brings out the search field. */
	private static void pullDown(View list) {
		// A move then a lift 190 px lower, from y 10 to 200, with no down event, makes the
		// downward pull at the top that reveals the search field.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 200, 0));
	}

	@Test
	public void cinemaListByCityWithFiltersSearchAndNearby() {
		MainActivity main = main();
		View tab = cinemaTab(main);
		ListView list = (ListView) tab.findViewById(R.id.cinema_listview);
		// Shanghai's cinemas, nearest to the located fix first
		String text = visibleText(tab);
		assertTrue(text, text.contains("上海") && text.indexOf("星光影城（人民广场店）") < text.indexOf("新天地艺术影院"));
		assertTrue(text, text.contains("0.4km"));
		// Four cinemas once the footer row is taken off the adapter's count.
		assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());

		// search: pulled down, the field finds cinemas by name; the found one opens as itself
		pullDown(list);
		EditText search = (EditText) tab.findViewById(R.id.cinema_search_edittext);
		search.setText("没有这家影院");
		idleUntil(() -> false, 200);
		// A name no cinema has leaves the whole list, not an empty one.
		assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount()); // no match keeps the list
		search.setText("新天地");
		assertTrue(idleUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1));
		tapRow(list, 0);
		// The intent started by the tap carries the found cinema itself as the cinemainfo extra.
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals("新天地艺术影院", ((CinemaInfo) detail.getSerializableExtra("cinemainfo")).getCinemaName());
		search.setText("");
		assertTrue(idleUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 4));

		// district filter, then business area filter
		tab.findViewById(R.id.ll_area).performClick();
		ListView areas = (ListView) popup().findViewById(R.id.category_listview);
		// Area rows carry their cinema count in brackets; row 2 is the district with one cinema.
		assertEquals("徐汇区(1)", areas.getAdapter().getItem(2));
		tapRow(areas, 2);
		assertTrue(idleUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1));
		assertTrue(visibleText(tab).contains("江畔国际影城（徐家汇店）"));
		tab.findViewById(R.id.business_lay).performClick();
		ListView busi = (ListView) popup().findViewById(R.id.listview);
		// Header rows come before the business rows in the adapter, so the wanted row is found
		// past them.
		View row = busi.getAdapter().getView(busi.getHeaderViewsCount() + 3, null, busi);
		assertEquals("新天地(1)", ((TextView) row.findViewById(R.id.buniessname_Tv)).getText().toString());
		// The name text takes the click, not the row.
		row.findViewById(R.id.buniessname_Tv).performClick();
		assertTrue(idleUntil(() -> visibleText(tab).contains("新天地艺术影院") && !visibleText(tab).contains("江畔")));

		// nearby shows: today's shows still to come, so only the heading once the day's last ones
		// (22:10) are near
		tab.findViewById(R.id.near_btn).performClick();
		NearByActivity near = follow(main, NearByActivity.class);
		// Which shows still come today depends on the wall clock when the test runs, so the test
		// checks whichever case applies.
		if (java.time.LocalTime.now().isBefore(java.time.LocalTime.of(22, 0))) {
			assertTrue(idleUntil(() -> screenText(near).contains("星光影城（人民广场店）") && screenText(near).contains("0.38km")));
		} else {
			assertTrue(idleUntil(() -> screenText(near).contains("附近将映场次")));
		}
	}

	@Test
	public void buyButtonListsCinemasShowingTheFilmNearestFirstByDistrict() {
		BuyCinemaActivity buy = openBuyScreen();
		ListView list = (ListView) buy.findViewById(R.id.cinema_listview);
		// the three Shanghai cinemas showing 星河彼岸, nearest first; 新天地 does not show it
		String text = screenText(buy);
		assertTrue(text, text.contains("星河彼岸") && text.indexOf("星光影城（人民广场店）") < text.indexOf("江畔国际影城（徐家汇店）"));
		// Only the three cinemas showing the film are listed, ordered by distance.
		assertTrue(text, text.contains("0.4km") && text.indexOf("陆家嘴IMAX影城") < text.indexOf("江畔") && !text.contains("新天地艺术影院"));

		buy.findViewById(R.id.ll_area).performClick();
		ListView areas = (ListView) popup().findViewById(R.id.category_listview);
		assertEquals("徐汇区(1)", areas.getAdapter().getItem(2));
		tapRow(areas, 2);
		assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1 && screenText(buy).contains("江畔国际影城（徐家汇店）")));

		// business areas: the side bar's letter X jumps to 新天地/徐家汇 (codes X..), then one is picked
		buy.findViewById(R.id.business_lay).performClick();
		View pop = popup();
		ListView busi = (ListView) pop.findViewById(R.id.listview);
		View bar = pop.findViewById(R.id.myview);
		// The side bar is given 540 px height and the list 600 by 100, so the touch position and
		// the first visible row are computable.
		layOut(bar, 48, 540);
		layOut(busi, 600, 100);
		// The touch lands at 540 × 24.5 / 27 = 490 px, the middle of the 25th of 27 equal slots of
		// the bar, which the comment above ties to X.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 540f * 24.5f / 27, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 540f * 24.5f / 27, 0));
		// A second layout applies the jump, so getFirstVisiblePosition shows where the list moved.
		layOut(busi, 600, 100);
		// The jump puts row 4 at the top of the list.
		assertEquals(4, busi.getFirstVisiblePosition());
		View row = busi.getAdapter().getView(5, null, busi);
		assertEquals("徐家汇(1)", ((TextView) row.findViewById(R.id.buniessname_Tv)).getText().toString());
		row.findViewById(R.id.buniessname_Tv).performClick();
		// Picking a business area shows its name in the filter bar and narrows the list to its one
		// cinema.
		assertTrue(idleUntil(() -> ((TextView) buy.findViewById(R.id.business_textview)).getText().toString().equals("徐家汇")));
		assertTrue(idleUntil(() -> list.getAdapter().getCount() == 1 && screenText(buy).contains("江畔国际影城（徐家汇店）")));

		tapRow(list, 0);
		CinemaDetailActivity cinema = follow(buy, CinemaDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(cinema).contains("江畔国际影城（徐家汇店）")
				&& ((ListView) cinema.findViewById(R.id.ahlv_cinema_detail)).getCount() > 0));
		assertTrue(screenText(cinema).contains("星河彼岸"));
	}

	@Test
	public void buyScreenSearchWithNoMatchKeepsTheListedCinemasOpening() {
		BuyCinemaActivity buy = openBuyScreen();
		ListView list = (ListView) buy.findViewById(R.id.cinema_listview);
		// a keyword no cinema matches leaves the list on screen; its first row still opens its cinema
		type(buy, R.id.cinema_search_edittext, "万达");
		assertTrue(screenText(buy).contains("星光影城（人民广场店）"));
		tapRow(list, 0);
		CinemaDetailActivity cinema = follow(buy, CinemaDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(cinema).contains("星光影城（人民广场店）")));
	}

	/** The first film's buy button, once its cinema list holds the three cinemas showing it. */
	private static BuyCinemaActivity openBuyScreen() {
		NewFilmInfoActivity film = openFirstFilm(main());
		film.findViewById(R.id.buy_button).performClick();
		BuyCinemaActivity buy = follow(film, BuyCinemaActivity.class);
		ListView list = (ListView) buy.findViewById(R.id.cinema_listview);
		// Exactly three rows, with no footer counted, are the cinemas showing the first film.
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
		return buy;
	}

	/** 星光影城（人民广场店）, opened from the cinema tab. */
	private static CinemaDetailActivity openFirstCinema(MainActivity main) {
		ListView list = (ListView) cinemaTab(main).findViewById(R.id.cinema_listview);
		tapRow(list, 0);
		CinemaDetailActivity cinema = follow(main, CinemaDetailActivity.class);
		ListView shows = (ListView) cinema.findViewById(R.id.ahlv_cinema_detail);
		// The detail screen is returned only once its show list has rows.
		assertTrue(idleUntil(() -> shows.getAdapter() != null && shows.getCount() > 0));
		return cinema;
	}

	@Test
	public void cinemaDetailShowsInfoFilmsShowtimesAndLinks() {
		CinemaDetailActivity cinema = openFirstCinema(main());
		String text = screenText(cinema);
		assertTrue(text, text.contains("星光影城（人民广场店）") && text.contains("黄浦区西藏中路100号5楼")
				&& text.contains("1,2号线地铁1号线人民广场站3号口") && text.contains("星河彼岸"));
		ListView shows = (ListView) cinema.findViewById(R.id.ahlv_cinema_detail);
		// The cinema shows three show times on the first day.
		assertEquals(3, shows.getCount());

		// another day
		android.widget.LinearLayout days = (android.widget.LinearLayout) cinema.findViewById(R.id.ll_date_view);
		assertTrue(days.getChildCount() > 1);
		days.getChildAt(1).performClick();
		// showList.html appearing in the log proves the other day was fetched from BackendServer.
		assertTrue(idleUntil(() -> shows.getCount() == 3 && BackendServer.getRequestLog().contains("showList.html")));
		// pulling the list down loads the day's show times again
		PtrFrameLayout ptr = (PtrFrameLayout) cinema.findViewById(R.id.pcfl_store_house);
		((PtrHandler) ReflectionHelpers.getField(ptr, "mPtrHandler")).onRefreshBegin(ptr);
		advance(1000);
		String refreshed = app().getString(R.string.refresh_success);
		// The refresh success string is compared to the latest toast after the looper has run a
		// second on.
		assertTrue(idleUntil(() -> refreshed.equals(ShadowToast.getTextOfLatestToast())));

		cinema.findViewById(R.id.tv_cinema_announcement).performClick();
		assertTrue(visibleText(popup()).contains("本影城所有影厅已升级激光放映"));
		popup().performClick();

		cinema.findViewById(R.id.tv_cinema_location).performClick();
		CinemaMapActivity map = follow(cinema, CinemaMapActivity.class);
		assertTrue(screenText(map).contains("星光影城（人民广场店）"));

		cinema.findViewById(R.id.rl_cinema).performClick();
		CinemaSpecificActivity specific = follow(cinema, CinemaSpecificActivity.class);
		// The cinema's own page shows the announcement text with its heading.
		assertTrue(screenText(specific), screenText(specific).contains("影院公告：本影城所有影厅已升级激光放映"));

		cinema.findViewById(R.id.ll_film_introduce).performClick();
		NewFilmInfoActivity film = follow(cinema, NewFilmInfoActivity.class);
		assertTrue(screenText(film).contains("星河彼岸"));

		tapRow(shows, 0);
		HallSeatActivity seats = follow(cinema, HallSeatActivity.class);
		// The show's data goes to the seat screen as the data extra.
		assertTrue(seats.getIntent().getSerializableExtra("data") != null);
	}

	@Test
	public void favouriteCinemaNeedsLoginIsListedAndRemoved() {
		MainActivity main = main();
		CinemaDetailActivity cinema = openFirstCinema(main);
		// Logged out, the favourite button opens LoginActivity.
		cinema.findViewById(R.id.iv_share_or_go).performClick();
		follow(cinema, LoginActivity.class);

		logIn();
		comeBack(cinema);
		cinema.findViewById(R.id.iv_share_or_go).performClick();
		// The cinema id 2001 is kept both in the local CinemaService table for this user and at
		// BackendServer.
		assertTrue(idleUntil(() -> CinemaService.getInstance(app()).find("2001", SharedPreferencesUtil.getUserId(app()))));
		assertTrue(BackendServer.getStore().favouriteCinemas(SharedPreferencesUtil.getUserId(app())).contains("2001"));

		main.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> false, 300);
		// tv_ofen on the user tab opens the favourite cinemas.
		main.findViewById(R.id.tv_ofen).performClick();
		MyFavoriteCinemaActivity fav = follow(main, MyFavoriteCinemaActivity.class);
		ListView list = (ListView) fav.findViewById(R.id.lv_fav_cinema);
		assertTrue(idleUntil(() -> list.getAdapter() != null && list.getCount() == 1));
		assertTrue(screenText(fav).contains("星光影城（人民广场店）"));
		tapRow(list, 0);
		assertEquals("2001", ((CinemaInfo) shadowOf(fav).getNextStartedActivity().getSerializableExtra("cinemainfo")).getCinemaId());

		// tv_submit turns on the rows' delete icons; the confirm dialog's sure button then removes
		// the cinema.
		fav.findViewById(R.id.tv_submit).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		assertTrue(idleUntil(() -> list.getCount() == 0));
		// Removal clears both the backend's list and the local table.
		assertTrue(BackendServer.getStore().favouriteCinemas(SharedPreferencesUtil.getUserId(app())).isEmpty());
		assertTrue(!CinemaService.getInstance(app()).find("2001", SharedPreferencesUtil.getUserId(app())));
	}

	@Test
	public void praiseAndCommentNeedLoginAndAreKept() {
		SharedPreferencesUtil.saveFirstFilmInfo(app(), false);
		NewFilmInfoActivity film = openFirstFilm(main());
		film.findViewById(R.id.tab_praise).performClick();
		follow(film, LoginActivity.class);
		film.findViewById(R.id.tab_comment).performClick();
		follow(film, LoginActivity.class);

		logIn();
		comeBack(film);
		String user = SharedPreferencesUtil.getUserId(app());
		film.findViewById(R.id.tab_praise).performClick();
		View praise = popup();
		TextView count = (TextView) praise.findViewById(R.id.praise);
		// The count on the popup is read first, so the checks hold for any seeded count.
		int before = Integer.parseInt(count.getText().toString());
		praise.findViewById(R.id.praise_lay).performClick();
		// The local FilmEvaService record becomes goodEva for film 1001 and this user, and the
		// shown count goes up by one.
		assertTrue(idleUntil(() -> "goodEva".equals(FilmEvaService.getInstance(app()).find("1001", user))));
		assertEquals(String.valueOf(before + 1), count.getText().toString());
		// a second praise takes it back
		praise.findViewById(R.id.praise_lay).performClick();
		// A second praise resets the record to an empty value and the count to what it was before.
		assertTrue(idleUntil(() -> "".equals(FilmEvaService.getInstance(app()).find("1001", user))));
		assertEquals(String.valueOf(before), count.getText().toString());

		film.findViewById(R.id.tab_comment).performClick();
		View spec = popup();
		((EditText) spec.findViewById(R.id.spec_edittext)).setText("第二遍看还是很感动");
		spec.findViewById(R.id.spec_ok).performClick();
		// A dialog with the success text confirms the comment was accepted; the comment then shows
		// on the film screen.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功")));
		assertTrue(idleUntil(() -> screenText(film).contains("第二遍看还是很感动")));
	}

	@Test
	public void cinemaListShowsTheLastListOffline() {
		// The first visit loads the list online, which gives the offline visit below a list to
		// show.
		cinemaTab(main());
		setNetwork(false);
		View tab = cinemaTab(main());
		assertTrue(visibleText(tab).contains("星光影城（人民广场店）"));
	}

	@Test
	public void huiShowRowShowsOnlyItsOwnPrice() {
		MainActivity main = main();
		FilmTimeInfo priced = new FilmTimeInfo();
		priced.setShowTime("1930");
		priced.setLanguage("国语");
		priced.setEdition("3D");
		// Only the user price is expected on the row; the standard price of 80 must not show.
		priced.setUserPrice("35");
		priced.setStaPrice("80");
		FilmTimeInfo unpriced = new FilmTimeInfo();
		unpriced.setShowTime("2130");
		unpriced.setLanguage("国语");
		unpriced.setEdition("2D");
		ListView list = new ListView(main);
		HuiShowListAdapter adapter = new HuiShowListAdapter(main, new ArrayList<>(Arrays.asList(priced, unpriced)), list);
		View row = adapter.getView(0, null, list);
		TextView price = row.findViewById(R.id.tv_filmtime_price);
		// The user price 35 shows as ¥35.
		assertEquals("¥35", price.getText().toString());
		// the row reused for a show with no price of its own
		adapter.getView(1, row, list);
		assertEquals("", price.getText().toString());
	}
}
