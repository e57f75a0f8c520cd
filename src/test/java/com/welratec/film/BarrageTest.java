package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.welratec.film.application.MainApplication;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The barrage film list, the barrage room, the film-detail barrage tab and the barrage push. */
public class BarrageTest extends AppTestBase {

	/**
	 * The barrage room lays itself out again on every layout (it keeps its bottom margin above the
	 * keyboard) and its danmaku view redraws each frame: there frames run only as the test lets time pass.
	 */
	private static void framesOnlyAsTimePasses() {
		ShadowChoreographer.setPaused(true);
	}

	/** Lets the screens' time run a frame at a time (and the stand-in answer) until the condition holds or 10 s pass. */
	private static boolean frameUntil(BooleanSupplier condition) {
		return frameUntil(condition, 10000);
	}

	private static boolean frameUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return condition.getAsBoolean();
	}

	private static MainActivity main() {
		return start(MainActivity.class, new Intent(app(), MainActivity.class));
	}

	/** The main screen's barrage button, as a user taps it (it opens its screen 50 ms later). */
	private static void tapBarrageButton(MainActivity main) {
		main.findViewById(R.id.home_barrage).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static SpiderBarrageActivity barrageList() {
		MainActivity main = main();
		View button = main.findViewById(R.id.home_barrage);
		assertTrue(frameUntil(() -> button.getVisibility() == View.VISIBLE));
		tapBarrageButton(main);
		SpiderBarrageActivity list = follow(main, SpiderBarrageActivity.class);
		assertTrue(screenText(list), frameUntil(() -> screenText(list).contains("星河彼岸")));
		return list;
	}

	/** The texts the danmaku view of the room holds. */
	private static List<String> danmaku(BarrageActivity room) {
		DanmakuView view = (DanmakuView) room.findViewById(R.id.sv_danmaku);
		List<String> texts = new ArrayList<String>();
		for (BaseDanmaku d : ((Danmakus) ReflectionHelpers.getField(view, "danmakus")).items()) {
			texts.add(d.text);
		}
		return texts;
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void barrageButtonListsTheBarrageFilmsAndKeepsTheSwitch() {
		logIn();
		SpiderBarrageActivity list = barrageList();
		assertTrue(screenText(list).contains("小熊的冒险"));
		View toggle = list.findViewById(R.id.switch_btn);
		tap(toggle);
		assertFalse(SharedPreferencesUtil.getBarrageSwitch(app()));
		assertFalse(MainApplication.getInstances().tagSet.contains("barrageb-1001"));
		tap(toggle);
		assertTrue(SharedPreferencesUtil.getBarrageSwitch(app()));
		assertTrue(MainApplication.getInstances().tagSet.contains("barrageb-1001"));
		// a press dragged off the switch before it is lifted leaves it as it is
		long t = SystemClock.uptimeMillis();
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toggle.getWidth() + 200, 1, 0));
		assertTrue(SharedPreferencesUtil.getBarrageSwitch(app()));
	}

	@Test
	public void barrageRoomShowsHistoryAndSends() {
		logIn();
		SpiderBarrageActivity list = barrageList();
		ListView films = (ListView) list.findViewById(R.id.spider_barrage);
		framesOnlyAsTimePasses();
		films.getChildAt(0).findViewById(R.id.begin_barrage).performClick();
		BarrageActivity room = follow(list, BarrageActivity.class);
		assertTrue(screenText(room), frameUntil(() -> screenText(room).contains("这段配乐好听")));
		assertTrue(danmaku(room).contains("开场了！"));

		ListView chat = (ListView) room.findViewById(R.id.barrage_chat_list);
		int before = chat.getCount();
		TextView edit = (TextView) room.findViewById(R.id.barrage_edit);
		edit.setText("主角太帅了");
		room.findViewById(R.id.barrage_send).performClick();
		assertTrue(frameUntil(() -> chat.getCount() == before + 1));
		chat.setSelection(before);
		assertTrue(frameUntil(() -> screenText(room).contains("主角太帅了")));
		assertTrue(danmaku(room).contains("主角太帅了"));
	}

	/** The first film of the home pager (星河彼岸), opened as a user taps it, on its barrage tab. */
	private static NewFilmInfoActivity filmBarrageTab(MainActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.now_film_viewpager);
		assertTrue(frameUntil(() -> pager.getChildCount() > 0));
		pager.getChildAt(0).findViewById(R.id.poster_lay).performClick();
		NewFilmInfoActivity film = follow(main, NewFilmInfoActivity.class);
		assertTrue(frameUntil(() -> film.findViewById(R.id.t4) != null));
		film.findViewById(R.id.t4).performClick();
		return film;
	}

	@Test
	public void filmDetailBarrageTabShowsWhoSentBarrages() {
		NewFilmInfoActivity film = filmBarrageTab(main());
		String history = app().getString(R.string.barrage_history);
		assertTrue(screenText(film), frameUntil(() -> screenText(film).contains(history)));
		View head = film.findViewById(R.id.head_pic);
		assertEquals("900001", head.getTag());
		head.performClick();
		Intent profile = shadowOf(film).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("900001", profile.getStringExtra("userId"));

		// logged out, the way to the barrages asks for the login; logged in, it leads there
		film.findViewById(R.id.go_barrage).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(film).getNextStartedActivity().getComponent().getClassName());
		logIn();
		film.findViewById(R.id.go_barrage).performClick();
		assertTrue(frameUntil(() -> shadowOf(film).peekNextStartedActivity() != null));
		assertEquals(SpiderBarrageActivity.class.getName(), shadowOf(film).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void barragePushesPostNotificationsThatOpenTheirRooms() {
		Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
				.setPackage(app().getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"moudle\":\"22\",\"info1\":\"b-1001\"}")
				.putExtra(JPushInterface.EXTRA_MESSAGE, "好戏开场");
		app().sendBroadcast(push);
		// a second film's room told of next: each notification opens its own room
		app().sendBroadcast(new Intent(push).putExtra(JPushInterface.EXTRA_EXTRA, "{\"moudle\":\"22\",\"info1\":\"b-1004\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notice = shadowOf(nm).getNotification("b-1001".hashCode());
		assertEquals("好戏开场", shadowOf(notice).getContentText());
		Intent open = shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(BarrageActivity.class.getName(), open.getComponent().getClassName());
		framesOnlyAsTimePasses();
		BarrageActivity room = start(BarrageActivity.class, open);
		assertTrue(screenText(room), frameUntil(() -> screenText(room).contains("这段配乐好听")));
		assertTrue(danmaku(room).contains("开场了！"));
	}

	/** The room of show b-1001 as its push opens it, frames drawn only as time passes, its barrages loaded. */
	private static BarrageActivity openRoom() {
		framesOnlyAsTimePasses();
		BarrageActivity room = start(BarrageActivity.class, new Intent(app(), BarrageActivity.class)
				.putExtra("push", true).putExtra("showNo", "b-1001"));
		assertTrue(frameUntil(() -> screenText(room).contains("这段配乐好听")));
		return room;
	}

	@Test
	public void anotherUsersBarrageComesOnceWithTheTimedRefresh() throws Exception {
		logIn();
		BarrageActivity room = openRoom();
		ListView chat = (ListView) room.findViewById(R.id.barrage_chat_list);
		int before = chat.getCount();
		((TextView) room.findViewById(R.id.barrage_edit)).setText("主角太帅了");
		room.findViewById(R.id.barrage_send).performClick();
		assertTrue(frameUntil(() -> chat.getCount() == before + 1));
		// 小月 sends one from her phone; the minute the room waits (after its first load and after the
		// send) passes at once: its timed refresh lists her barrage once
		post("sendBarrage.html", "userId=900002&showNo=b-1001&sendBarrage=" + URLEncoder.encode("好看", "UTF-8"));
		frameUntil(() -> false, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(frameUntil(() -> chat.getCount() > before + 1));
		frameUntil(() -> false, 500);
		assertEquals(before + 2, chat.getCount());
	}

	@Test
	public void timedRefreshGoesOnAfterAMinuteWithoutNetwork() throws Exception {
		BarrageActivity room = openRoom();
		ListView chat = (ListView) room.findViewById(R.id.barrage_chat_list);
		int before = chat.getCount();
		// the timed refresh falls in a minute without network; the next one lists 小月's barrage
		setNetwork(false);
		frameUntil(() -> false, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		frameUntil(() -> false, 300);
		setNetwork(true);
		post("sendBarrage.html", "userId=900002&showNo=b-1001&sendBarrage=" + URLEncoder.encode("好看", "UTF-8"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(frameUntil(() -> chat.getCount() > before));
	}

	@Test
	public void barrageRoomRefusesEmptyAndOverlongText() {
		BarrageActivity room = openRoom();
		int sent = sendRequests();
		TextView edit = (TextView) room.findViewById(R.id.barrage_edit);
		edit.setText("   ");
		room.findViewById(R.id.barrage_send).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		edit.setText(new String(new char[51]).replace('\0', '好'));
		room.findViewById(R.id.barrage_send).performClick();
		assertEquals("太能说啦，精简在50字内", ShadowToast.getTextOfLatestToast());
		frameUntil(() -> false, 300);
		assertEquals(sent, sendRequests());
	}

	private static int sendRequests() {
		int n = 0;
		for (String path : BackendServer.getRequestLog()) {
			if (path.startsWith("sendBarrage")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void barrageButtonHiddenWhenLoggedOut() {
		MainActivity main = main();
		frameUntil(() -> false, 500);
		assertEquals(View.GONE, main.findViewById(R.id.home_barrage).getVisibility());
	}
}
