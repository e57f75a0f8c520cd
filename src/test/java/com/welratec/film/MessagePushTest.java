/*
 * Exercises the app's message and push entry points under Robolectric: push-tap broadcasts with
 * JSON extras, welratecfilm deep links, connectivity broadcasts, IM messages fed into
 * EMChatManager, and posts to BackendServer. Each test sends its input, idles the main looper with
 * idleUntil until a screen is queued, then checks the queued intent or starts it itself to check
 * what the screen shows. Robolectric keeps started-activity intents in a queue:
 * peekNextStartedActivity leaves the head in place, while getNextStartedActivity removes it.
 * Logged-in flows post backend data first, then call logIn, and only then open the message centre.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * The message centre, IM chat, push notifications, deep links and network changes (the
 * coming-film reminder is OlderScreensTest.releaseReminderOpensTheFilmIntroduction).
 */
public class MessagePushTest extends AppTestBase {

	/** What the push SDK broadcasts when the user taps a notification. */
	private static Intent pushOpened(String extra) {
		// The category and package are both the app's own, so only the app's receiver gets the
		// broadcast; the JSON extra carries the routing keys "moudle" and "info1".
		return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
				.setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra);
	}

	private static Intent nextStarted() {
		// Removes the intent from the queue, so each call yields the next one, or null once the
		// queue is empty.
		return shadowOf(app()).getNextStartedActivity();
	}

	@Test
	public void openedPushNotificationShowsTheFilm() {
		app().sendBroadcast(pushOpened("{\"moudle\":\"2\",\"info1\":\"1001\"}"));
		assertTrue(idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
		Intent next = nextStarted();
		assertEquals(NewFilmInfoActivity.class.getName(), next.getComponent().getClassName());
		// Robolectric only records a started intent, so the test builds the activity from that
		// intent itself.
		NewFilmInfoActivity film = start(NewFilmInfoActivity.class, next);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));
	}

	@Test
	public void pushRoutesByModule() {
		app().sendBroadcast(pushOpened("{\"moudle\":\"3\",\"info1\":\"2001\"}"));
		// The wait's result is not asserted; if nothing was started, next is null and the next
		// line fails with a NullPointerException.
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
		// Every earlier intent has already been removed, so a null here shows that the malformed
		// extra started nothing, not that an old intent was left over.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(nextStarted());
	}

	@Test
	public void deepLinkOpensTheFilm() {
		// The path splits on '&' into "2", "", "" and "1001": module 2, with the film id in the
		// fourth field.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("welratecfilm://app/2&&&1001"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		// Resolving through the package manager checks that the manifest's intent filter accepts a
		// browsable welratecfilm link.
		assertEquals(WapToAppActivity.class.getName(),
				app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
		WapToAppActivity wap = start(WapToAppActivity.class, link);
		assertTrue(idleUntil(() -> shadowOf(wap).peekNextStartedActivity() != null));
		NewFilmInfoActivity film = follow(wap, NewFilmInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(film).contains("星河彼岸")));
		// The link screen only forwards, so it finishes once the next screen is started.
		assertTrue(wap.isFinishing());
	}

	/** The screen a deep link opens. */
	private static Intent deepLink(String path) {
		// Starts the link screen directly, with no BROWSABLE category, so only its routing is
		// tested and not the resolution.
		WapToAppActivity wap = start(WapToAppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("welratecfilm://app/" + path)));
		idleUntil(() -> shadowOf(wap).peekNextStartedActivity() != null, 2000);
		// The intent is queued on the link screen's shadow, not the application's.
		return shadowOf(wap).getNextStartedActivity();
	}

	@Test
	public void deepLinkRoutesByModule() {
		// Fields are module, user id and nickname; module 5 opens the message centre and marks the
		// intent with fromwap.
		Intent messages = deepLink("5&900001&xingmi");
		assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
		assertTrue(messages.getBooleanExtra("fromwap", false));
		assertEquals(SpiderBarrageActivity.class.getName(), deepLink("9&900001&xingmi").getComponent().getClassName());
		Intent cinemas = deepLink("3&900001&xingmi");
		assertEquals(MainActivity.class.getName(), cinemas.getComponent().getClassName());
		assertEquals(2, cinemas.getIntExtra("which", 0));
		// an unknown module, or a film that is not there, goes home
		assertEquals(MainActivity.class.getName(), deepLink("12&900001&xingmi").getComponent().getClassName());
		// A fourth field carrying film 9999, which the backend lacks, falls back to the main
		// screen.
		assertEquals(MainActivity.class.getName(), deepLink("2&900001&xingmi&9999").getComponent().getClassName());
	}

	@Test
	public void deepLinkOfAUserWithNoNicknameGoesHome() {
		// the empty nickname at the end of the link is dropped by the split
		assertEquals(MainActivity.class.getName(), deepLink("3&900001&").getComponent().getClassName());
	}

	@Test
	public void deepLinkOpensTheActivity() {
		// Module 11 with "a2" in the fourth field opens the activity's showtimes screen.
		FilmTimeModelActivity shows = start(FilmTimeModelActivity.class, deepLink("11&&&a2"));
		// The screen text is passed as the failure message, so a failed wait shows what the screen
		// held.
		assertTrue(screenText(shows), idleUntil(() -> screenText(shows).contains("星河彼岸")));
	}

	@Test
	public void messageCentreAsksForTheLoginWhenLoggedOut() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		// The user tab fills in its views after the tap, so the test waits for the message entry
		// to appear before clicking it.
		assertTrue(idleUntil(() -> main.findViewById(R.id.tv_user_message) != null));
		main.findViewById(R.id.tv_user_message).performClick();
		follow(main, LoginActivity.class);
	}

	@Test
	public void networkChangeShowsAndHidesTheNoNetworkBar() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		View bar = main.findViewById(R.id.no_net_textview);
		assertEquals(View.GONE, bar.getVisibility());
		// The receiver runs on the main looper, so the looper must idle before the bar's
		// visibility changes.
		setNetwork(false);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		// the user tab hides it while offline; the other tabs show it again
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, bar.getVisibility());
		main.findViewById(R.id.nav_cinema_textview).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		setNetwork(true);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.GONE, bar.getVisibility());
	}

	/** 小月 (900002) signs up for 影迷阿星's date d2 on her own phone, as that device posts it to the stand-in. */
	private static void xiaoYueSignsUpForMyDate() throws IOException {
		// The sign-up must reach the backend before logIn so that the sign-up system message
		// checked later exists when the centre loads.
		post("applyDating.html", "userId=900002&datingId=d2&message=" + URLEncoder.encode("一起看吧", "UTF-8"));
	}

	/** An IM message from 小月 reaches the logged-in user, as the IM service hands it over. */
	private static void imFromXiaoYue(String text) {
		// Builds an incoming text message and hands it to the chat manager as if the IM connection
		// had received it; the app's listeners react as they would to a real one.
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom("im900002");
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().receiveMessage(message);
	}

	/** User tab -> message centre. */
	private static MessageActivity messages() {
		// Needs a logged-in user; logged out, the tap opens LoginActivity instead and follow
		// fails.
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		assertTrue(idleUntil(() -> main.findViewById(R.id.tv_user_message) != null));
		main.findViewById(R.id.tv_user_message).performClick();
		return follow(main, MessageActivity.class);
	}

	/** The row of the list that shows the text (the list scrolled to it), or -1. */
	private static int row(ListView list, String text) {
		// Only scans the children currently attached. A row scrolled out of view returns -1, and
		// the returned adapter position converts back to a child index by subtracting
		// getFirstVisiblePosition; for example, first visible 3 and a match at child 1 returns 4,
		// and getChildAt(4 - 3) gets the row again.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (visibleText(list.getChildAt(i)).contains(text)) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}

	@Test
	public void messageCentreShowsConversationsAndSystemMessages() throws Exception {
		xiaoYueSignsUpForMyDate();
		logIn();
		imFromXiaoYue("周六见");
		// the IM notifier tells of it in the notification bar, which opens the message centre
		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Index 0 assumes the IM message is the only notification posted in this test.
		Notification notice = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(String.valueOf(shadowOf(notice).getContentText()).contains("发来"));
		assertEquals(MessageActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
		MessageActivity centre = messages();
		ListView friends = (ListView) centre.findViewById(R.id.lv_friend);
		assertTrue(screenText(centre), idleUntil(() -> row(friends, "周六见") >= 0));
		View conversation = friends.getChildAt(row(friends, "周六见") - friends.getFirstVisiblePosition());
		assertTrue(visibleText(conversation).contains("小月"));
		// The unread badge is shown until the conversation is opened.
		assertEquals(View.VISIBLE, conversation.findViewById(R.id.tv_msg_count).getVisibility());

		centre.findViewById(R.id.rl_system_msg).performClick();
		ListView system = (ListView) centre.findViewById(R.id.lv_system);
		assertTrue(idleUntil(() -> row(system, "小月报名了您的约会：一起看吧") >= 0));
		int signUp = row(system, "小月报名了您的约会：一起看吧");
		View item = system.getChildAt(signUp - system.getFirstVisiblePosition());
		assertEquals(View.VISIBLE, item.findViewById(R.id.tv_msg_count).getVisibility());
		// The adapter position doubles as the row id.
		system.performItemClick(item, signUp, signUp);
		Intent profile = shadowOf(centre).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("900002", profile.getStringExtra("userId"));
		// The backend is told the message was read before the badge is expected to clear.
		assertTrue(idleUntil(() -> BackendServer.getRequestLog().contains("updateSysMsgStatus.html")));
		// The child is looked up again because the list may rebind its rows after the status
		// update.
		assertEquals(View.GONE, system.getChildAt(signUp - system.getFirstVisiblePosition()).findViewById(R.id.tv_msg_count).getVisibility());
	}

	@Test
	public void newSignatureOfAFollowedStarOpensTheStarsAndTheWelcomeIsANotice() throws Exception {
		// 大导演 follows 影迷阿星, who then writes a new signature on his phone
		post("voteCustomer.html", "userId=900003&voteUserId=900001&voteStatus=0");
		post("modifyUserInfo.html", "userId=900001&signature=" + URLEncoder.encode("新片开拍", "UTF-8"));
		logIn("13800000003", "demo123");
		MessageActivity centre = messages();
		centre.findViewById(R.id.rl_system_msg).performClick();
		ListView system = (ListView) centre.findViewById(R.id.lv_system);
		assertTrue(idleUntil(() -> row(system, "影迷阿星有新签名了：新片开拍") >= 0));
		int signature = row(system, "影迷阿星有新签名了：新片开拍");
		system.performItemClick(system.getChildAt(signature - system.getFirstVisiblePosition()), signature, signature);
		assertEquals(FamousStarActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

		// the welcome below it is a plain notice: a tap opens nothing and tells of no failed date
		system.setSelection(signature + 1);
		assertTrue(idleUntil(() -> row(system, "欢迎使用电影票应用") >= 0));
		int welcome = row(system, "欢迎使用电影票应用");
		system.performItemClick(system.getChildAt(welcome - system.getFirstVisiblePosition()), welcome, welcome);
		assertNull(shadowOf(centre).getNextStartedActivity());
		assertNotEquals(app().getString(R.string.date_send_failed), ShadowToast.getTextOfLatestToast());
	}

	/** Message centre -> the conversation with 小月 -> the chat. */
	private static SpiderChatActivity chatWithXiaoYue(String lastMessage) {
		MessageActivity centre = messages();
		ListView friends = (ListView) centre.findViewById(R.id.lv_friend);
		// lastMessage picks the conversation by the latest text shown in its row.
		assertTrue(idleUntil(() -> row(friends, lastMessage) >= 0));
		int at = row(friends, lastMessage);
		friends.performItemClick(friends.getChildAt(at - friends.getFirstVisiblePosition()), at, at);
		SpiderChatActivity chat = follow(centre, SpiderChatActivity.class);
		assertTrue(screenText(chat), idleUntil(() -> screenText(chat).contains("邀请你看《海上钢琴》")));
		return chat;
	}

	@Test
	public void chatSendsMessagesAndBuysTogether() throws Exception {
		xiaoYueSignsUpForMyDate();
		logIn();
		imFromXiaoYue("几点见？");
		SpiderChatActivity chat = chatWithXiaoYue("几点见？");
		assertTrue(screenText(chat).contains("几点见？"));
		// Opening the chat clears the conversation's unread count in the chat manager.
		assertEquals(0, EMChatManager.getInstance().getConversation("im900002").getUnreadMsgCount());

		((TextView) chat.findViewById(R.id.message_edit)).setText("下午三点");
		chat.findViewById(R.id.send_image).performClick();
		assertTrue(idleUntil(() -> screenText(chat).contains("下午三点")));
		EMMessage sent = EMChatManager.getInstance().getConversation("im900002").getLastMessage();
		assertEquals("下午三点", ((TextMessageBody) sent.getBody()).getMessage());
		// The latest message in the conversation is the one just sent, marked outgoing.
		assertEquals(EMMessage.Direct.SEND, sent.direct);
		// The edit box was cleared by the send, so a second tap with no text shows the
		// empty-message toast.
		chat.findViewById(R.id.send_image).performClick();
		assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());

		// the publisher takes the sign-up; the chat opened again offers the tickets for two
		TextView buy = (TextView) chat.findViewById(R.id.buy_ticket_textview);
		assertEquals("发送影片信息", buy.getText().toString());
		buy.performClick();
		// The button is disabled once the film info has been sent, so the test waits on that
		// state.
		assertTrue(idleUntil(() -> !buy.isEnabled()));
		chat.finish();
		// The conversation row now shows the last sent text, so that text locates it.
		SpiderChatActivity again = chatWithXiaoYue("下午三点");
		again.findViewById(R.id.buy_ticket_textview).performClick();
		assertTrue(idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null));
		BuyCinemaActivity cinemas = follow(again, BuyCinemaActivity.class);
		assertEquals("1006", cinemas.getIntent().getStringExtra("filmId"));
		// the chats stay open as the test ends: they stop listening as a stopped screen would (the IM stand-in lives on)
		EMChatManager.getInstance().unregisterEventListener(chat);
		EMChatManager.getInstance().unregisterEventListener(again);
	}
}
