package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import cn.jpush.android.api.JPushInterface;


import org.junit.Test;

/** Issue 13: messages, IM chat, push, deep links, reminders and network changes. */
public class MessagePushTest extends AppTestBase {

	/** What the push SDK broadcasts when the user taps a notification. */
	private static Intent pushOpened(String extra) {
		return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
				.setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra);
	}

	private static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void openedPushNotificationShowsTheFilm() {
		app().sendBroadcast(pushOpened("{\"moudle\":\"2\",\"info1\":\"1001\"}"));
		assertTrue(idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
		Intent next = nextStarted();
		assertEquals(NewFilmInfoActivity.class.getName(), next.getComponent().getClassName());
		NewFilmInfoActivity film = start(NewFilmInfoActivity.class, next);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));
	}

	@Test
	public void pushRoutesByModule() {
		app().sendBroadcast(pushOpened("{\"moudle\":\"3\",\"info1\":\"2001\"}"));
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 2000);
		Intent next = nextStarted();
		assertEquals(CinemaDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2001", next.getStringExtra("cinemaid"));

		// an order of a user who is not logged in asks for the login first, keeping the order
		app().sendBroadcast(pushOpened("{\"moudle\":\"5\",\"info1\":\"o1\",\"userid\":\"900001\"}"));
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 2000);
		next = nextStarted();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("o1", next.getStringExtra("orderId"));

		// an unknown module goes home; extras that are no JSON open nothing
		app().sendBroadcast(pushOpened("{\"moudle\":\"99\"}"));
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 2000);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		app().sendBroadcast(pushOpened("not json"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(nextStarted());
	}

	@Test
	public void deepLinkOpensTheFilm() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welratecfilm://app/2&&&1001"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(WapToAppActivity.class.getName(),
				app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		WapToAppActivity wap = start(WapToAppActivity.class, link);
		assertTrue(idleUntil(() -> shadowOf(wap).peekNextStartedActivity() != null));
		NewFilmInfoActivity film = follow(wap, NewFilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));
		assertTrue(wap.isFinishing());
	}

	@Test
	public void networkChangeShowsAndHidesTheNoNetworkBar() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		View bar = main.findViewById(R.id.no_net_textview);
		assertEquals(View.GONE, bar.getVisibility());
		setNetwork(false);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		setNetwork(true);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, bar.getVisibility());
	}

	}
}
