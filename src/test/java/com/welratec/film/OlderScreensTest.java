package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welratec.film.adapter.FilmModelAdapter;
import com.welratec.film.adapter.TicketCodeAdapter;
import com.welratec.film.application.MainApplication;
import com.welratec.film.core.BasicHandler;
import com.welratec.film.core.NetWorkTools;
import com.welratec.film.entity.Area;
import com.welratec.film.entity.BaseBean;
import com.welratec.film.entity.TicketCode;
import com.welratec.film.notice.NoticeService;
import com.welratec.film.util.CityUtils;
import com.welratec.film.view.AreaPopupWindow;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The older film screens. No screen of the program attaches FilmModelAdapter (the older
 * activity page's list) or starts NoticeService (the older film list did): the tests give the
 * adapter the activity's films as the older layer reads them and tap a row, and start the service
 * as that list did. The older ticket-code list's adapter and the older picture grid are driven
 * the same way.
 */
public class OlderScreensTest extends AppTestBase {

	@SuppressWarnings("unchecked")
	private static FilmInfoActivity filmInfo(MainActivity main) {
		BasicHandler detail = new BasicHandler();
		assertEquals(NetWorkTools.ResponseState.NORMAL, NetWorkTools.getInstance()
				.requestToParse(main.getString(R.string.api_addetail) + "?activityId=a5", detail));
		List<BaseBean> films = (List<BaseBean>) detail.getMap().get("filmInfo");
		FilmModelAdapter adapter = new FilmModelAdapter(main, films, new FrameLayout(main));
		adapter.getView(0, null, new FrameLayout(main)).performClick();
		FilmInfoActivity info = follow(main, FilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(info).contains("星光影城（人民广场店）")));
		return info;
	}

	@Test
	public void filmInfoLeadsToShowtimesMapAndSeats() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		FilmInfoActivity info = filmInfo(main);
		assertTrue(screenText(info).contains("小熊的冒险"));

		// a cinema of the film: its showtimes
		((StickyListHeadersListView) info.findViewById(R.id.stickylist)).getWrappedList().performItemClick(null, 1, 1);
		FilmTimeActivity times = follow(info, FilmTimeActivity.class);
		assertTrue(idleUntil(() -> screenText(times).contains("09:30")));

		// logged out, the favourite star asks for a login; with GPS off, the map asks for GPS first
		LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		times.findViewById(R.id.cinemadetail_collect_iv).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(times).getNextStartedActivity().getComponent().getClassName());
		times.findViewById(R.id.cinemadetail_map_btn).performClick();
		assertEquals("需要GPS服务,是否现在开启?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(times).getNextStartedActivity());

		// the cinema on a map: no map app here, so the web map with the cinema's place
		enableGps();
		times.findViewById(R.id.cinemadetail_map_btn).performClick();
		CinemaWebMapActivity map = follow(times, CinemaWebMapActivity.class);
		String url = shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("q=31.2336,121.4750("));
		assertTrue(screenText(map).contains("星光影城（人民广场店）"));

		// a showtime: the seat map of its hall
		ListView shows = (ListView) times.findViewById(R.id.cinemadetailistview);
		shows.performItemClick(shows.getChildAt(0), 0, 0);
		HallSeatActivity seats = follow(times, HallSeatActivity.class);
		assertTrue(idleUntil(() -> screenText(seats).contains("星光影城（人民广场店）2号厅")));
	}

	@Test
	public void filmIntroductionFromFilmInfo() {
		// the two picture galleries select each other; Robolectric's stand-in spinner selection would call back forever
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
			FilmInfoActivity info = filmInfo(main);
			info.findViewById(R.id.film_layout).performClick();
			FilmIntroduceActivity intro = follow(info, FilmIntroduceActivity.class);
			String text = screenText(intro);
			assertTrue(text, text.contains("导演：唐果") && text.contains("森林里的小熊"));
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	@Test
	public void releaseReminderOpensTheFilmIntroduction() {
		// a reminder set for this device at the stand-in, as the older film list's notice button sets it
		String notice = app().getString(R.string.api_notice) + "?filmId=1004&type=0&mobile=&mac=" + MainApplication.getLocalMacAddress();
		NetWorkTools.getInstance().requestToParse(notice + "&flag=0", new BasicHandler());
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			Robolectric.buildService(NoticeService.class).create();
			NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
			assertTrue(idleUntil(() -> shadowOf(nm).getNotification(R.id.noticeid) != null));
			Notification reminder = shadowOf(nm).getNotification(R.id.noticeid);
			FilmIntroduceActivity intro = start(FilmIntroduceActivity.class, shadowOf(reminder.contentIntent).getSavedIntent());
			assertTrue(idleUntil(() -> screenText(intro).contains("森林里的小熊")));
			assertNull(shadowOf(nm).getNotification(R.id.noticeid));
			// the next reminder, for another film, opens that film
			NetWorkTools.getInstance().requestToParse(notice + "&flag=1", new BasicHandler());
			NetWorkTools.getInstance().requestToParse(notice.replace("1004", "1005") + "&flag=0", new BasicHandler());
			Robolectric.buildService(NoticeService.class).create();
			assertTrue(idleUntil(() -> shadowOf(nm).getNotification(R.id.noticeid) != null));
			assertEquals("1005", shadowOf(shadowOf(nm).getNotification(R.id.noticeid).contentIntent).getSavedIntent().getStringExtra("filmid"));
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
			NetWorkTools.getInstance().requestToParse(notice + "&flag=1", new BasicHandler());
			NetWorkTools.getInstance().requestToParse(notice.replace("1004", "1005") + "&flag=1", new BasicHandler());
		}
	}

	@Test
	public void olderTicketCodeRowsShowOnlyTheirOwnTicket() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		TicketCode failed = new TicketCode();
		failed.setOrderId("o1");
		failed.setTransStatus("p");
		failed.setMobile("13800000001");
		failed.setFilmName("小熊的冒险");
		failed.setShowDateInfo("12月18日 19:30");
		failed.setSeatInfo("5排6座");
		failed.setCinemaName("星光影城（人民广场店）");
		failed.setCinemaAddress("人民大道1号");
		failed.setCinemaTraffic("地铁1号线");
		TicketCode waiting = new TicketCode();
		waiting.setOrderId("o2");
		waiting.setTransStatus("n");
		TicketCodeAdapter adapter = new TicketCodeAdapter(main, new ArrayList<>(Arrays.asList(failed, waiting)));
		FrameLayout list = new FrameLayout(main);
		View row = adapter.getView(0, null, list);
		Dialog error = ShadowDialog.getLatestDialog();
		assertTrue(error.isShowing());
		error.findViewById(R.id.ticketcode_close).performClick();

		// the row reused for a ticket that has none of those details yet
		String text = visibleText(adapter.getView(1, row, list));
		for (String shown : new String[] {"1380", "小熊", "5排6座", "星光", "１号线"}) {
			assertFalse(text, text.contains(shown));
		}
		// scrolling back binds the failed ticket again; its closed dialog stays closed
		adapter.getView(0, row, list);
		assertFalse(error.isShowing());
	}

	@Test
	public void filmImageGridShowsAndReturnsTheImageBeingViewed() {
		Intent intent = new Intent(app(), FilmImageGrid.class).putExtra("images", new String[] {"a", "b", "c", "d", "e"})
				.putExtra("filmname", "小熊的冒险").putExtra("index", 2);
		FilmImageGrid grid = start(FilmImageGrid.class, intent);
		assertEquals("(3/5)", ((TextView) grid.findViewById(R.id.page_textview)).getText().toString());
		pressBack(grid);
		assertEquals(2, shadowOf(grid).getResultIntent().getIntExtra("index", -1));
	}

	/** The release-reminder button of the older film list's first coming film. */
	private static View comingReminder(FilmListActivity films) {
		films.findViewById(R.id.comingfilmlir).performClick();
		android.view.ViewGroup pager = ReflectionHelpers.getField(films, "comingleftPager");
		assertTrue(idleUntil(() -> pager.getChildCount() > 0));
		return pager.getChildAt(0).findViewById(R.id.comingnotice_layout);
	}

	private static boolean reminded(String owner) {
		List<com.alibaba.fastjson.JSONObject> notices = ReflectionHelpers.getField(BackendServer.getStore(), "notices");
		return notices.stream().anyMatch(n -> owner.equals(n.getString("owner")));
	}

	@Test
	public void comingFilmReminderIsCancelledAgain() {
		FilmListActivity films = start(FilmListActivity.class, new Intent(app(), FilmListActivity.class));
		View button = comingReminder(films);
		TextView reminder = (TextView) button.getTag(R.id.tag_second);
		assertEquals("上映通知", reminder.getText().toString());
		// by SMS: the number typed is the one the cancel sends
		button.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
		Dialog sms = ShadowDialog.getLatestDialog();
		((TextView) sms.findViewById(R.id.msg_textview)).setText("13800000009");
		sms.findViewById(R.id.sumbit).performClick();
		assertTrue(idleUntil(() -> "取消上映通知".equals(reminder.getText().toString()) && reminded("13800000009")));
		button.performClick();
		assertTrue(idleUntil(() -> "上映通知".equals(reminder.getText().toString())));
		assertFalse(reminded("13800000009"));

		// by push, and the list is opened anew (as after a restart): the reminder set before is cancelled through push
		button.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		String device = MainApplication.getLocalMacAddress();
		assertTrue(idleUntil(() -> "取消上映通知".equals(reminder.getText().toString()) && reminded(device)));
		View again = comingReminder(start(FilmListActivity.class, new Intent(app(), FilmListActivity.class)));
		TextView reminderAgain = (TextView) again.getTag(R.id.tag_second);
		assertEquals("取消上映通知", reminderAgain.getText().toString());
		again.performClick();
		assertTrue(idleUntil(() -> "上映通知".equals(reminderAgain.getText().toString())));
		assertFalse(reminded(device));
	}

	@Test
	public void comingListEmptiedOnACityChangeOutlastsItsTwoHourCheck() {
		FilmListActivity films = start(FilmListActivity.class, new Intent(app(), FilmListActivity.class));
		comingReminder(films);
		// every coming film opens at the backend; another city then reloads the coming list, which comes back empty
		java.util.Map<String, com.alibaba.fastjson.JSONObject> all = ReflectionHelpers.getField(BackendServer.getStore(), "films");
		List<com.alibaba.fastjson.JSONObject> coming = new ArrayList<>();
		all.values().stream().filter(f -> "f".equals(f.getString("status"))).forEach(coming::add);
		coming.forEach(f -> f.put("status", "h"));
		AreaPopupWindow cities = ReflectionHelpers.getField(films, "areaPupWindow");
		assertTrue(idleUntil(() -> cities.getListView() != null && cities.getListView().getCount() > 1));
		ListView list = cities.getListView();
		Area before = CityUtils.getArea();
		int other = before.getAreaName().equals(((Area) list.getItemAtPosition(0)).getAreaName()) ? 1 : 0;
		list.performItemClick(null, other, other);
		assertTrue(idleUntil(() -> "暂无影片".equals(ShadowToast.getTextOfLatestToast())));
		// the coming list's two-hour check finds nothing to check, and the list stays open
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(2));
		assertFalse(films.isFinishing());
		coming.forEach(f -> f.put("status", "f"));
		CityUtils.setArea(before);
	}
}
