/*
 * Drives the splash (WelcomeActivity), MainActivity with its tab fragments, CityListActivity and
 * the home tab's shortcuts under Robolectric against the local BackendServer. Small helpers start
 * activities from intents, click views and run the main looper so posted and delayed work
 * executes, then the tests check which fragment is shown, what text appears or which activity was
 * started next. Server bonus state, the static MainActivity.isCountDown flag and the unread
 * conversation outlive a single test, so the tests that change them reset them in finally blocks.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.Constant;
import com.welratec.film.fragment.ActivityFragment;
import com.welratec.film.fragment.CinemaListFragment;
import com.welratec.film.fragment.DateFilmFragment;
import com.welratec.film.fragment.FilmGridFragment;
import com.welratec.film.fragment.FilmListFragment;
import com.welratec.film.fragment.HomeFragment;
import com.welratec.film.fragment.UserFragment;
import com.welratec.film.store.AppSetting;
import com.welratec.film.sqlite.VersionInfoService;
import com.welratec.film.util.ConfigUtil;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

/** The splash, the main screen and its five tabs, city choice, the home tab, the red-packet countdown. */
public class MainScreenTest extends AppTestBase {

	/**
	 * Builds the intent a home-screen launcher would send, with an explicit component so it
	 * resolves to WelcomeActivity.
	 */
	private static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app(), WelcomeActivity.class.getName());
	}

	/**
	 * setClass replaces any component already set, so callers pass a bare Intent carrying only
	 * extras.
	 */
	private static MainActivity startMain(Intent extras) {
		return start(MainActivity.class, extras.setClass(app(), MainActivity.class));
	}

	/**
	 * Flips the GPS provider on the shadow LocationManager; with it off the splash shows its GPS
	 * dialog.
	 */
	private static void gps(boolean on) {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
	}

	/**
	 * Advances the main looper's clock, running every delayed post that falls due; for example
	 * 1500 ms lets the splash's delayed hand-off to the main screen run.
	 */
	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The tab fragment the main screen shows. */
	private static Fragment shownTab(MainActivity main) {
		// Several tab fragments may be added to the same container at once, so only the one that
		// is added, not hidden and in content_framelayout counts; null when none matches.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.content_framelayout) {
				return f;
			}
		}
		return null;
	}

	private static boolean shows(Activity a, String text) {
		return idleUntil(() -> screenText(a).contains(text));
	}

	/**
	 * Idling after the click lets the handlers' posted work finish before the caller asserts
	 * anything.
	 */
	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ------------------------------------------------------------------ the splash

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashKeepsStartPageReportsInstallAndOpensMainScreen() {
		// GPS on keeps the splash from stopping at its GPS dialog.
		enableGps();
		// Deleting the kept start page first means the exists() wait below can only pass if the
		// splash writes it again.
		File kept = new File(Constant.CACHEPATH_IMGS + "welcomeBitmap");
		kept.delete();
		WelcomeActivity splash = start(WelcomeActivity.class, launcher());
		assertTrue("start page kept", idleUntil(kept::exists));
		assertTrue("first install reported", idleUntil(() -> !AppSetting.isFirstInstall(app())));
		assertTrue("share words kept", idleUntil(() -> VersionInfoService.getInstance(app()).getWord("shareWord").length() > 0));
		// The splash finishes itself only after its delay, so the clock is moved on before
		// checking.
		idleFor(1500);
		assertTrue(splash.isFinishing());
		MainActivity main = follow(splash, MainActivity.class);
		assertTrue(shows(main, "星光影城（人民广场店）"));

		// The next start shows the kept page; started from the Alipay wallet it logs the wallet user in.
		Intent wallet = launcher().putExtra("auth_code", "AC-1").putExtra("alipay_user_id", "2088001");
		// The auth_code and alipay_user_id extras make the splash log in as the wallet user, seen
		// below in the stored user name.
		WelcomeActivity again = start(WelcomeActivity.class, wallet);
		// A BitmapDrawable background shows the page kept by the first start is loaded from the
		// file.
		assertTrue(again.findViewById(R.id.welcome_layout).getBackground() instanceof BitmapDrawable);
		assertTrue(idleUntil(() -> "alipay:2088001".equals(AppSetting.getUserName(app()))));
		assertEquals(1, MainApplication.whitchsource);
		assertFalse(MainApplication.auth_token.isEmpty());
	}

	@Test
	public void olderAppIsOfferedTheUpdateOnTheMainScreen() {
		enableGps();
		// An old version name on the installed package makes the splash set
		// ConfigUtil.disUpdateAPKDialog; the dialog itself appears only once MainActivity is open.
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "4.6.0";
		WelcomeActivity splash = start(WelcomeActivity.class, launcher());
		assertTrue(idleUntil(() -> ConfigUtil.disUpdateAPKDialog));
		idleFor(1500);
		follow(splash, MainActivity.class);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(update.isShowing());
		assertEquals(app().getString(R.string.update_toast), shadowOf(update).getTitle().toString());
	}

	@Test
	public void splashAsksAboutNetworkAndGps() {
		// No network: settings, and back without one, exit.
		gps(false);
		setNetwork(false);
		// A controller is built instead of using start so the test can pause and resume the
		// activity, which is how returning from a settings screen looks to it.
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("无法正常连接网络"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
		// Coming back still without network brings the dialog up again, and its negative button
		// finishes the splash.
		c.pause().resume();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(10);
		assertTrue(c.get().isFinishing());

		// Network but no GPS: location settings, back with GPS on, then the main screen.
		setNetwork(true);
		c = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("GPS"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		// This intent is read from the application's shadow, not the activity's, unlike the
		// wireless-settings one above.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
		enableGps();
		// Resuming with GPS now on lets the splash carry on; after its 1500 ms delay it starts
		// MainActivity.
		c.pause().resume();
		idleFor(1500);
		assertEquals(MainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

		// No GPS and the user says no: the main screen all the same.
		gps(false);
		WelcomeActivity splash = start(WelcomeActivity.class, launcher());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// 1600 ms is a little past the splash's 1500 ms delay, so the hand-off has surely run.
		idleFor(1600);
		follow(splash, MainActivity.class);
	}

	@Test
	public void splashAsksAgainWhenBackFromLocationSettingsWithoutGps() {
		gps(false);
		ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		c.pause().resume();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		// A fresh dialog instance must be showing, not the one already answered.
		assertTrue(again != asked && again.isShowing());
		again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idleFor(1600);
		assertEquals(MainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
	}

	// ------------------------------------------------------------------ the main screen

	@Test
	public void bottomBarAndWhichExtraSwitchTabs() {
		// With no extras the main screen opens on the home tab.
		MainActivity main = startMain(new Intent());
		assertTrue(shownTab(main) instanceof HomeFragment);
		assertTrue(shows(main, "星光影城（人民广场店）"));

		tap(main, R.id.nav_cinema_textview);
		assertTrue(shownTab(main) instanceof CinemaListFragment);
		assertTrue(main.findViewById(R.id.nav_cinema_textview).isSelected());
		assertTrue(shows(main, "区域"));
		tap(main, R.id.nav_campaign_linearlayout);
		assertTrue(shownTab(main) instanceof ActivityFragment);
		assertTrue(shows(main, "《星河彼岸》特惠场"));
		tap(main, R.id.tv_date_textview);
		assertTrue(shownTab(main) instanceof DateFilmFragment);
		assertTrue(shows(main, "约影遇"));
		tap(main, R.id.nav_user_relativelayout);
		assertTrue(shownTab(main) instanceof UserFragment);
		assertTrue(main.findViewById(R.id.tv_user_textview).isSelected());
		tap(main, R.id.nav_movie_textview);
		assertTrue(shownTab(main) instanceof HomeFragment);

		// A link into the app names the tab with which.
		MainActivity cinemas = startMain(new Intent().putExtra("fromwap", true).putExtra("which", 2));
		assertTrue(shownTab(cinemas) instanceof CinemaListFragment);
		MainActivity dates = startMain(new Intent().putExtra("fromwap", true).putExtra("which", 4));
		assertTrue(shownTab(dates) instanceof DateFilmFragment);
		assertTrue(dates.findViewById(R.id.tv_date_textview).isSelected());
	}

	@Test
	public void loggedInMainScreenRelogsInCountsUnreadAndOpensBarrages() {
		// A received message from another IM user leaves an unread conversation, which is what
		// lights the user tab's dot.
		logIn();
		String token = SharedPreferencesUtil.getTokebn(app());
		EMMessage hello = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		hello.setFrom("im900002");
		hello.setTo("im900001");
		hello.addBody(new TextMessageBody("周六见"));
		EMChatManager.getInstance().receiveMessage(hello);
		try {
			MainActivity main = startMain(new Intent());
			// Starting the main screen while logged in re-logs in, so the stored token is
			// replaced.
			assertTrue("token renewed", idleUntil(() -> !token.equals(SharedPreferencesUtil.getTokebn(app()))));
			assertTrue(SharedPreferencesUtil.isLogin(app()) && SharedPreferencesUtil.getTokebn(app()).length() > 0);
			assertTrue("unread dot", idleUntil(() -> main.findViewById(R.id.iv_user_dot).getVisibility() == View.VISIBLE));
			View barrage = main.findViewById(R.id.home_barrage);
			assertTrue(idleUntil(() -> barrage.getVisibility() == View.VISIBLE));
			barrage.performClick();
			idleFor(100);
			follow(main, SpiderBarrageActivity.class);
			// The session ended meanwhile: the button asks for a login.
			SharedPreferencesUtil.setUserInfo(app(), "", "", "", "");
			barrage.performClick();
			idleFor(100);
			follow(main, LoginActivity.class);
		} finally {
			// Marking the messages read keeps the unread dot from showing in later tests.
			EMChatManager.getInstance().getConversation("im900002").markAllMessagesAsRead();
		}
	}

	@Test
	public void mainScreenRulesOfflineLoggedOutAndWrongPassword() {
		// Offline: the bar opens the settings.
		setNetwork(false);
		MainActivity offline = startMain(new Intent());
		TextView bar = (TextView) offline.findViewById(R.id.no_net_textview);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.performClick();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());
		setNetwork(true);

		// Logged out: no barrage button, no dot; back once warns, twice exits.
		MainActivity main = startMain(new Intent());
		assertTrue(shows(main, "星光影城（人民广场店）"));
		assertEquals(View.GONE, main.findViewById(R.id.home_barrage).getVisibility());
		assertTrue(main.findViewById(R.id.iv_user_dot).getVisibility() != View.VISIBLE);
		// No time passes between the two presses, so the second falls within the exit window and
		// finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());

		// A saved password the server no longer takes ends the session at the re-login.
		logIn();
		settle();
		// The re-login on start uses this saved password; the server refuses it, and the app
		// clears the login.
		SharedPreferencesUtil.saveLastPassword(app(), "wrong-password");
		startMain(new Intent());
		assertTrue(idleUntil(() -> !SharedPreferencesUtil.isLogin(app())));
	}

	// ------------------------------------------------------------------ city choice

	@Test
	public void cityChoiceBringsTheNewCityToHomeAndCinemaTabs() {
		MainActivity main = startMain(new Intent());
		assertTrue(shows(main, "星光影城（人民广场店）"));
		// Back without a choice keeps the city.
		CityListActivity cities = openCities(main);
		// Leaving through the back button returns no city, so the name on the home tab stays
		// unchanged.
		tap(cities, R.id.ll_back);
		handBack(main, cities);
		assertEquals("上海", ((TextView) main.findViewById(R.id.city_name_textview)).getText().toString());

		cities = openCities(main);
		String text = screenText(cities);
		// The screen text is the failure message, so a miss shows what was actually listed.
		assertTrue(text, text.contains("上海市") && text.contains("热门城市") && text.contains("G") && text.contains("广州"));
		assertEquals(View.VISIBLE, cities.findViewById(R.id.myview).getVisibility());
		pick(main, cities, "北京");
		assertTrue(shows(main, "三里屯星光影城"));
		assertEquals("北京", ((TextView) main.findViewById(R.id.city_name_textview)).getText().toString());

		tap(main, R.id.nav_cinema_textview);
		assertTrue(shows(main, "中关村数码影城"));
		cities = openCities(main);
		pick(main, cities, "广州");
		assertTrue(shows(main, "天河城影城"));
	}

	/**
	 * Clicking the city name on whichever tab is shown starts CityListActivity for a result; peek
	 * leaves that request queued for handBack to take later.
	 */
	private static CityListActivity openCities(MainActivity main) {
		shownTab(main).getView().findViewById(R.id.city_name_textview).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), request.intent.getComponent().getClassName());
		CityListActivity cities = start(CityListActivity.class, request.intent);
		assertTrue(shows(cities, "上海市"));
		return cities;
	}

	/** Taps the city in the list and hands the result back to the tab. */
	private static void pick(MainActivity main, CityListActivity cities, String name) {
		ListView list = (ListView) cities.findViewById(R.id.city_listview);
		if ("广州".equals(name)) { // the user first jumps to its letter on the side bar: 当前 热门 A B C D E F G
			View bar = cities.findViewById(R.id.myview);
			// The side bar is treated as 28 equal rows with 当前 at row 0 and 热门 at row 1, so G is
			// row 8; 8.5/28 of the height is the middle of that row.
			float y = 8.5f * bar.getHeight() / 28f;
			bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only rows currently laid out are children, so the adapter position is the first visible
		// position plus the child index.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView cityName = (TextView) row.findViewById(R.id.city_name);
			if (cityName != null && name.equals(cityName.getText().toString())) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(row, position, list.getItemIdAtPosition(position));
				break;
			}
		}
		handBack(main, cities);
	}

	/**
	 * Robolectric does not deliver results by itself, so the finished list's result code and
	 * intent are handed to the main screen for the request it made.
	 */
	private static void handBack(MainActivity main, CityListActivity cities) {
		assertTrue(cities.isFinishing());
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ------------------------------------------------------------------ the home tab

	@Test
	public void homeTabShowsBannersAndFilmsAndItsShortcutsOpenTheirScreens() {
		MainActivity main = startMain(new Intent());
		assertTrue(shows(main, "星光影城（人民广场店）"));
		android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) main.findViewById(R.id.home_banner_viewpager);
		assertEquals(3 + 2, banners.getAdapter().getCount());
		android.support.v4.view.ViewPager films = (android.support.v4.view.ViewPager) main.findViewById(R.id.now_film_viewpager);
		assertEquals(5, films.getAdapter().getCount());

		// All films showing, as a grid and as a list, and those coming.
		tap(main, R.id.now_tv);
		FilmActivity all = follow(main, FilmActivity.class);
		assertTrue(shows(all, "海上钢琴"));
		assertTrue(all.getSupportFragmentManager().findFragmentById(R.id.film_content_frame) instanceof FilmGridFragment);
		tap(all, R.id.switch_btn);
		assertTrue(all.getSupportFragmentManager().findFragmentById(R.id.film_content_frame) instanceof FilmListFragment);
		// The coming-films tab needs its data loaded first, so the test waits for it before
		// tapping.
		assertTrue(idleUntil(() -> all.getSoonFilms() != null));
		tap(all, R.id.soon_film_tv);
		assertTrue(shows(all, "机甲黎明"));

		tap(main, R.id.near_tv);
		follow(main, NearByActivity.class);
		// Logged out, the ticket shortcut leads to login; after logIn further down the same
		// shortcut opens NewTicketCodeActivity.
		tap(main, R.id.ticket_tv);
		follow(main, LoginActivity.class);
		tap(main, R.id.ll_date);
		Intent date = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendShipActivity.class.getName(), date.getComponent().getClassName());
		assertNotNull(date.getSerializableExtra("data"));
		tap(main, R.id.logo_main);
		assertTrue(shownTab(main) instanceof DateFilmFragment);

		// A banner opens its activity: the second one is a web page (module 5).
		tap(main, R.id.nav_movie_textview);
		((View) banners.getAdapter().instantiateItem(banners, 2)).performClick();
		// The banner's screen starts only after posted work runs, so the test waits until a
		// started activity is queued.
		assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
		follow(main, AdvertWebViewActivity.class);

		logIn();
		tap(main, R.id.ticket_tv);
		follow(main, NewTicketCodeActivity.class);
	}

	// ------------------------------------------------------------------ the red packet

	@Test
	public void redPacketCountsDownAndOpensTheBonusPage() {
		// The bonus start is today at 20:59:40 with milliseconds zeroed; the server reports it and
		// the main screen counts down towards it.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 20);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 40);
		c.set(Calendar.MILLISECOND, 0);
		BackendServer.getStore().setBonus(true, c.getTimeInMillis());
		try {
			logIn();
			MainActivity main = startMain(new Intent());
			TextView red = (TextView) main.findViewById(R.id.tv_red);
			assertTrue(idleUntil(() -> red.getText().toString().contains("00:")));
			assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bouns).getVisibility());
			// After 11 s of looper time the countdown opens the bonus page by itself, and the
			// button then reads 立即开抢.
			idleFor(11000);
			BounsWebActivity bonus = follow(main, BounsWebActivity.class);
			assertNotNull(bonus);
			TextView grab = (TextView) main.findViewById(R.id.tv_long);
			assertEquals("立即开抢", grab.getText().toString());
			grab.performClick();
			follow(main, BounsWebActivity.class);
		} finally {
			// The server flag and the static isCountDown survive the test, so both are reset to
			// keep later main screens free of the countdown.
			BackendServer.getStore().setBonus(false, -1);
			MainActivity.isCountDown = false;
		}
	}

	@Test
	public void redPacketAsksALoggedOutUserToLogIn() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 20);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 40);
		BackendServer.getStore().setBonus(true, c.getTimeInMillis());
		try {
			MainActivity main = startMain(new Intent());
			TextView grab = (TextView) main.findViewById(R.id.tv_long);
			assertTrue(idleUntil(() -> "立即登录".equals(grab.getText().toString())));
			idleFor(11000);
			assertEquals("立即登录", grab.getText().toString());
			// A logged-out user gets no bonus page when the countdown ends; only a click on the
			// button, which asks for a login for a result, starts anything.
			assertEquals(null, shadowOf(main).peekNextStartedActivity());
			grab.performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
		} finally {
			BackendServer.getStore().setBonus(false, -1);
			MainActivity.isCountDown = false;
		}
	}
}
