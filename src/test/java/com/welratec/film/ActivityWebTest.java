/*
 * Robolectric tests for the activity tab and the web pages opened from it and from the home
 * screen, run against the activities listed by BackendServer. activityTab starts the main screen,
 * switches to the tab and waits for a non-empty list. open taps a listed activity by title and
 * follows the screen it starts, so each test moves from the list into a detail or web screen. The
 * web pages are not run: tests call the pages' JavaScript bridge objects and WebViewClient
 * callbacks directly, then check loaded URLs, dialogs, toasts and started screens.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratec.film.application.MainApplication;
import com.welratec.film.entity.ActivityInfo;
import com.welratec.film.fragment.ActivityFragment;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Calendar;

/** The activity tab, its detail screens and the web pages. */
public class ActivityWebTest extends AppTestBase {

	/** MainActivity -> activity tab, once the stand-in's activities are listed. */
	private MainActivity activityTab() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_campaign_linearlayout).performClick();
		// The wait result is not checked here; an empty list fails later in open with "not
		// listed".
		idleUntil(() -> {
			ListView lv = (ListView) main.findViewById(R.id.activity_listview);
			return lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
		});
		return main;
	}

	/** Taps the listed activity with the given title; returns the screen it opens (null when none). */
	private static <T extends Activity> T open(MainActivity main, String title, Class<T> expected) {
		ListView lv = (ListView) main.findViewById(R.id.activity_listview);
		ListAdapter a = lv.getAdapter();
		// Only ActivityInfo items are compared by title; any other rows are passed over.
		for (int i = 0; i < a.getCount(); i++) {
			Object item = a.getItem(i);
			if (item instanceof ActivityInfo && title.equals(((ActivityInfo) item).getTitle())) {
				// The position and id i decide which activity the list's item listener opens.
				lv.performItemClick(lv.getChildAt(0), i, i);
				// With expected null no screen should open, so the wait is only 1500 instead of
				// 10000, and null is returned when nothing started.
				if (!idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, expected == null ? 1500 : 10000)) {
					return null;
				}
				return follow(main, expected);
			}
		}
		// A missing title fails the test, so null from open means only that nothing started.
		throw new AssertionError("not listed: " + title);
	}

	@Test
	public void activityTabOpensEachModule() {
		MainActivity main = activityTab();
		String list = screenText(main);
		assertTrue(list, list.contains("五一观影公告") && list.contains("会员日"));
		// (?s) lets .* span line breaks, so the countdown may sit anywhere in the screen text;
		// \\d+ accepts any number of days.
		assertTrue(list, list.matches("(?s).*距离结束还有\\d+天.*"));

		NoticeModelActivity notice = open(main, "五一观影公告", NoticeModelActivity.class);
		assertTrue(screenText(notice).contains("五一假期全城影院营业时间延长"));

		FilmTimeModelActivity shows = open(main, "《星河彼岸》特惠场", FilmTimeModelActivity.class);
		assertTrue(screenText(shows), screenText(shows).contains("星河彼岸"));
		// parent_linearlayout holds one row per showtime; the first row opens the seat map.
		ViewGroup rows = (ViewGroup) shows.findViewById(R.id.parent_linearlayout);
		rows.getChildAt(0).performClick();
		HallSeatActivity seats = follow(shows, HallSeatActivity.class);
		// The seat page fills in after it opens, so the test waits for the screen label.
		assertTrue(idleUntil(() -> screenText(seats).contains("银幕")));

		CinameModelActivity cinemas = open(main, "人民广场影院周", CinameModelActivity.class);
		String c = screenText(cinemas);
		assertTrue(c, c.contains("参与影院购票赠送爆米花") && c.contains("星光影城（人民广场店）") && c.contains("新天地艺术影院"));

		CinameTimeModelActivity cinemaShows = open(main, "夜场观影季", CinameTimeModelActivity.class);
		String t = screenText(cinemaShows);
		assertTrue(t, t.contains("晚上九点后场次特价") && t.contains("江畔国际影城（徐家汇店）") && t.contains("19:00   21:00"));

		AdvertWebViewActivity ad = open(main, "会员日", AdvertWebViewActivity.class);
		WebView web = (WebView) ad.findViewById(R.id.webview);
		// An activity that links a web page loads its address from BackendServer.
		assertEquals(BackendServer.getBaseUrl() + "web/memberday.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(screenText(ad).contains("会员日"));

		// an ended activity opens nothing
		assertNull(open(main, "春节档回顾", null));

		FilmModelActivity films = open(main, "合家欢片单", FilmModelActivity.class);
		String f = screenText(films);
		assertTrue(f, f.contains("小熊的冒险") && f.contains("海上钢琴") && f.contains("选座购票"));
		((ViewGroup) films.findViewById(R.id.parent_linearlayout)).getChildAt(0).performClick();
		NewFilmInfoActivity film = follow(films, NewFilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(film).contains("小熊的冒险")));
	}

	@Test
	public void adPageAnswersItsScripts() {
		MainActivity main = activityTab();
		AdvertWebViewActivity ad = open(main, "会员日", AdvertWebViewActivity.class);
		ShadowWebView web = shadowOf((WebView) ad.findViewById(R.id.webview));

		// The cityInfo bridge answers with JSON whose cityCode is the city chosen in preferences.
		JSONObject city = JSON.parseObject(((AdvertWebViewActivity.JavaScriptCityInfo) web.getJavascriptInterface("cityInfo")).cityInfo());
		assertEquals(SharedPreferencesUtil.getSelectedCityCode(app()), city.getString("cityCode"));
		AdvertWebViewActivity.GetMessage message = (AdvertWebViewActivity.GetMessage) web.getJavascriptInterface("GetMessage");
		// Before any login, the GetMessage bridge reports an empty userId.
		assertEquals("", JSON.parseObject(message.getMessage()).getString("userId"));

		// the page asks for a login; back from it, the page goes on through the login bridge as the user
		String goUrl = BackendServer.getBaseUrl() + "web/memberday.html?from=wap";
		((AdvertWebViewActivity.WapLogin) web.getJavascriptInterface("WapLogin")).login(goUrl);
		// The WapLogin bridge starts LoginActivity for a result.
		ShadowActivity.IntentForResult login = shadowOf(ad).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		logIn();
		// The login is done first, then the result is handed back by hand, since Robolectric does
		// not deliver it.
		shadowOf(ad).receiveResult(login.intent, Activity.RESULT_OK, null);
		// Back from login, the page is loaded through clientLogin with the goUrl it asked for.
		idleUntil(() -> web.getLastLoadedUrl().contains("clientLogin"));
		String userId = SharedPreferencesUtil.getUserId(app());
		// Only the prefix is checked; the value after sign= is not compared.
		assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(BackendServer.getBaseUrl()
				+ "clientLogin.jsp?goUrl=" + goUrl + "&utm_source=app&userid=" + userId + "&sign="));
		assertEquals(userId, JSON.parseObject(message.getMessage()).getString("userId"));

		// the page opens a film, once fetched
		shadowOf(ad).clearNextStartedActivities();
		((AdvertWebViewActivity.JavaScriptObject) web.getJavascriptInterface("nativeLogin")).pushViewController("filmjump", "1001");
		// The filmjump call fetches the film before starting its page, so the start is waited for.
		assertTrue(idleUntil(() -> shadowOf(ad).peekNextStartedActivity() != null));
		NewFilmInfoActivity film = follow(ad, NewFilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));

		// the page shares a red packet: WeChat only, through the share stand-in (no WeChat here: cancelled)
		((AdvertWebViewActivity.JavaScriptShare) web.getJavascriptInterface("native")).pushViewControllerviewDictionary("share",
				"{\"sendMoney\":\"5\",\"moneyId\":\"m1\",\"userName\":\"u\",\"url\":\"" + goUrl
						+ "\",\"alias\":\"a\",\"shareTitle\":\"抢红包\",\"descContent\":\"会员日红包\"}");
		// The share bridge shows its dialog straight away when called on the main thread.
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		// For a red packet the QQ option is hidden.
		assertEquals(View.GONE, share.findViewById(R.id.qq_image).getVisibility());
		share.findViewById(R.id.wx_image).performClick();
		String cancelled = app().getString(com.welratec.lib.R.string.share_cancel);
		// Without WeChat, the share ends as cancelled, shown by the library's share_cancel toast.
		assertTrue(idleUntil(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));

		// the page fails to load: the reload view; a tap loads it again
		WebView page = (WebView) ad.findViewById(R.id.webview);
		// onReceivedError is called directly to make the page load fail.
		web.getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", goUrl);
		// The error swaps the web view for the reload view.
		assertEquals(View.VISIBLE, ad.findViewById(R.id.ll_reload).getVisibility());
		assertEquals(View.GONE, page.getVisibility());
		ad.findViewById(R.id.ll_reload).performClick();
		assertEquals(View.GONE, ad.findViewById(R.id.ll_reload).getVisibility());
		// The reload loads the last page again, which is still the clientLogin address.
		assertTrue(web.getLastLoadedUrl().contains("clientLogin"));
	}

	@Test
	public void homeBannerOpensItsActivity() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		ViewPager banners = (ViewPager) main.findViewById(R.id.home_banner_viewpager);
		// Banners arrive after the main screen starts, so the test waits for a filled adapter.
		assertTrue(idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0));
		// a finger on the pager holds its 5-second auto-scroll; the first banner links activity a2: its showtimes
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		// Runs the looper for 200, so the touch takes hold before the page changes.
		idleUntil(() -> false, 200);
		// Jumps without smooth scrolling, so the page is in place after one short idle.
		banners.setCurrentItem(1, false);
		idleUntil(() -> false, 200);
		for (int i = 0; i < banners.getChildCount(); i++) {
			View page = banners.getChildAt(i);
			// The page whose left edge matches the pager's scroll offset is the one on screen, and
			// only it is clicked.
			if (page.getLeft() - banners.getScrollX() == 0) {
				page.performClick();
				break;
			}
		}
		assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
		FilmTimeModelActivity shows = follow(main, FilmTimeModelActivity.class);
		assertTrue(screenText(shows).contains("《星河彼岸》特惠场"));
	}

	@Test
	public void redPacketPageOpensInItsRoundAndClosesFromThePage() {
		logIn();
		Calendar round = Calendar.getInstance();
		round.set(Calendar.HOUR_OF_DAY, 21);
		round.set(Calendar.MINUTE, 0);
		round.set(Calendar.SECOND, 5);
		// Turns on the bonus round in BackendServer for today at 21:00:05.
		BackendServer.getStore().setBonus(true, round.getTimeInMillis());
		try {
			// the round is on at the stand-in's clock: the home screen opens the red-packet page
			MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
			// The result is not checked; follow below fails if nothing started.
			idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
			BounsWebActivity page = follow(main, BounsWebActivity.class);
			ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
			assertEquals(BackendServer.getBaseUrl() + "web/bonus.html", web.getLastLoadedUrl());
			BounsWebActivity.GetMessage message = (BounsWebActivity.GetMessage) web.getJavascriptInterface("GetMessage");
			// On this page GetMessage reports the logged-in user's id.
			assertEquals(SharedPreferencesUtil.getUserId(app()), JSON.parseObject(message.getMessage()).getString("userId"));

			((BounsWebActivity.WapController) web.getJavascriptInterface("closeWap")).closeWap();
			// closeWap finishes the page at once.
			assertTrue(page.isFinishing());
		} finally {
			// Resets BackendServer and the static flags on MainApplication and MainActivity, which
			// would otherwise carry into later tests in the same process.
			BackendServer.getStore().setBonus(false, -1);
			MainApplication.isopenBonus = "false";
			MainApplication.bonusTime = -1;
			MainActivity.isCountDown = false;
		}
	}

	@Test
	public void redPacketPageSharesAndOpensAFilm() throws InterruptedException {
		String bonus = BackendServer.getBaseUrl() + "web/bonus.html";
		BounsWebActivity page = start(BounsWebActivity.class, new Intent(app(), BounsWebActivity.class).putExtra("linkUrl", bonus));
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
		// the page calls the bridge on the web view's own thread, as a device does
		BounsWebActivity.JavaScriptShare shareBridge = (BounsWebActivity.JavaScriptShare) web.getJavascriptInterface("native");
		Thread bridge = new Thread(() -> shareBridge.pushViewControllerviewDictionary("share",
				"{\"sendMoney\":\"5\",\"moneyId\":\"m1\",\"userName\":\"u\",\"url\":\"" + bonus
						+ "\",\"alias\":\"a\",\"shareTitle\":\"抢红包\",\"descContent\":\"红包\"}"));
		bridge.start();
		// join makes sure the bridge call has returned; any work it posted to the main looper then
		// runs inside idleUntil.
		bridge.join();
		// The dialog appears only after the main looper runs what the other thread posted.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
		Dialog share = ShadowDialog.getLatestDialog();
		// The pyq_image option also ends as cancelled here.
		share.findViewById(R.id.pyq_image).performClick();
		String cancelled = app().getString(com.welratec.lib.R.string.share_cancel);
		assertTrue(idleUntil(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
		// cancel_Tv closes the dialog.
		share.findViewById(R.id.cancel_Tv).performClick();
		assertFalse(share.isShowing());

		((BounsWebActivity.JavaScriptObject) web.getJavascriptInterface("nativeLogin")).pushViewController("filmjump", "1001");
		// As on the ad page, filmjump fetches the film first, so the start is waited for.
		assertTrue(idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
		NewFilmInfoActivity film = follow(page, NewFilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));
	}

	@Test
	public void activityTabOfflineOffersReloadThenShowsTheSavedList() {
		// With the network off, the tab's first load fails.
		setNetwork(false);
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_campaign_linearlayout).performClick();
		// Runs the looper for 300, so the failed load has finished before the checks.
		idleUntil(() -> false, 300);
		// The tab's views are looked up inside the ActivityFragment's own view.
		View tab = tabView(main);
		ListView list = (ListView) tab.findViewById(R.id.activity_listview);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_reload).getVisibility());
		assertFalse(visibleText(list).contains("会员日"));

		setNetwork(true);
		// The reload tap fetches again now that the network is back.
		tab.findViewById(R.id.ll_reload).performClick();
		assertTrue(idleUntil(() -> visibleText(tab).contains("会员日")));
		assertEquals(View.GONE, tab.findViewById(R.id.ll_reload).getVisibility());

		// offline again: the list saved from the last answer shows
		setNetwork(false);
		// A new main screen, so with the network off the list can only come from what was saved.
		MainActivity again = start(MainActivity.class, new Intent(app(), MainActivity.class));
		again.findViewById(R.id.nav_campaign_linearlayout).performClick();
		// The wait is capped at 2000.
		assertTrue(idleUntil(() -> visibleText(tabView(again)).contains("会员日"), 2000));
	}

	private static View tabView(MainActivity main) {
		// Searches the fragments for the ActivityFragment and returns its root view; fails when
		// the tab was never created.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof ActivityFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no activity tab");
	}
}
