/*
 * Robolectric tests drive the app's date screens end to end against BackendServer's seeded users:
 * the date wall and its distance filter, the face wall, nearby people and say-hi, posting and
 * signing up for dates, my dates, the chat that picks an applicant, and profile editing. The
 * helpers open MainActivity and switch the logged-in seed user through SharedPreferencesUtil and
 * logIn. Robolectric only records a started activity, so the helpers start it by hand and hand a
 * picker's result back to its caller. The device fix is set through system properties that
 * clearFix removes after each test, and most steps wait with idleUntil for asynchronous loads
 * before they assert.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.welratec.film.fragment.DateFilmFragment;
import com.welratec.film.fragment.DateWallFragment;
import com.welratec.film.sqlite.ApplyUserService;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Consumer;

/** Date a film (date wall, face wall, nearby people, post a date, my dates, profile). */
public class DateSocialTest extends AppTestBase {

	/**
	 * The device stands where the seed user 小月 (900002) lives, so her dates are the nearest. Elsewhere it
	 * stands at the stand-in's default fix (the city centre), which posting and nearby make the user's place.
	 */
	private static void standAtXiaoYue() {
		// Both coordinates are set together, so the distances the wall shows, such as the 0km of
		// that user's own date, are measured from this point.
		System.setProperty(LocationClient.PROP_LAT, "31.2250");
		System.setProperty(LocationClient.PROP_LNG, "121.4700");
	}

	/**
	 * Runs after every test, so a fix set by one test cannot move the device in the next one.
	 */
	@After
	public void clearFix() {
		System.clearProperty(LocationClient.PROP_LAT);
		System.clearProperty(LocationClient.PROP_LNG);
	}

	/**
	 * The wait's result is not asserted here, so each caller checks the date list itself before it
	 * uses it.
	 */
	private static MainActivity dateTab() {
		MainActivity main = mainScreen();
		main.findViewById(R.id.tv_date_textview).performClick();
		idleUntil(() -> main.findViewById(R.id.lv_date) != null);
		return main;
	}

	/**
	 * Searches the activity's top-level fragments for a DateFilmFragment, then that fragment's
	 * children for the first instance of cls. Called before the date tab has been shown, it finds
	 * nothing and fails with an AssertionError.
	 */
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

	/** Picks a row of a filter popup of the date wall; the wall reloads until its first row shows the text. */
	private static String pickAndWaitFirstRow(MainActivity main, PopupWindow pop, int row, String expected) {
		ListView rows = (ListView) pop.getContentView().findViewById(R.id.category_listview);
		// The row is a fresh view from the adapter with no recycled view, so this fires the row's
		// own click listener, not a list item click.
		rows.getAdapter().getView(row, null, rows).performClick();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		idleUntil(() -> wall.getChildCount() > 0 && visibleText(wall.getChildAt(0)).contains(expected));
		// If the wait timed out, the text actually seen (or an empty string for an empty wall) is
		// returned so the caller's assertion message shows it.
		return wall.getChildCount() == 0 ? "" : visibleText(wall.getChildAt(0));
	}

	@Test
	public void dateWallSortsDatesByDistanceAndFaceWallLeadsToProfiles() {
		standAtXiaoYue();
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		DateWallFragment dates = child(main, DateWallFragment.class);

		main.findViewById(R.id.rl_distance).performClick();
		// Clicking rl_distance only opens the popup; each pick below reuses the same popup window.
		assertTrue(dates.getmPopDistance().isShowing());
		// Row 0 and row 1 of the distance popup give different orders: the first row shows one
		// user's date after row 0 and the 0km date after row 1, and the label then reads the row-1
		// choice.
		String quality = pickAndWaitFirstRow(main, dates.getmPopDistance(), 0, "影迷阿星");
		assertTrue(quality, quality.contains("影迷阿星"));
		String nearest = pickAndWaitFirstRow(main, dates.getmPopDistance(), 1, "小月");
		assertTrue(nearest, nearest.contains("小月") && nearest.contains("0km"));
		assertEquals("离我最近", ((TextView) main.findViewById(R.id.tv_select_l)).getText().toString());

		main.findViewById(R.id.tv_face_wall).performClick();
		// the stars have come when their pager has pages
		assertTrue(idleUntil(() -> main.findViewById(R.id.ll_poplar).isShown()
				&& ((ViewPager) main.findViewById(R.id.vp_famoustar)).getAdapter() != null));
		// The stars entry opens FamousStarActivity, and its two_lay entry opens a profile, so the
		// chain proves the face wall leads to user profiles.
		main.findViewById(R.id.ll_poplar).performClick();
		FamousStarActivity stars = follow(main, FamousStarActivity.class);
		stars.findViewById(R.id.two_lay).performClick();
		UserInfoActivity profile = follow(stars, UserInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(profile).contains("影评人")));
	}

	/** The first switch to the face wall hides the date wall; the two walls never show at once. */
	@Test
	public void faceWallTakesThePlaceOfTheDateWall() {
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		// The date wall is shown and filled first, so the switch hides a wall that has really
		// loaded.
		main.findViewById(R.id.tv_face_wall).performClick();
		assertTrue(idleUntil(() -> main.findViewById(R.id.ll_poplar).isShown()));
		assertFalse(wall.isShown());
		// Switching back checks the opposite direction: the date wall shows again and the face
		// wall's stars entry hides.
		main.findViewById(R.id.tv_date_wall).performClick();
		assertTrue(idleUntil(() -> wall.isShown()));
		assertFalse(main.findViewById(R.id.ll_poplar).isShown());
	}

	/**
	 * Logs out as MainActivity's exit does, then logs in as the given seed user, and waits until the main
	 * screens have done logging in again with the new token (each login replaces the token at the stand-in).
	 */
	private static void switchUser(String mobile) {
		// Four empty values blank the stored user info before the new login, so nothing of the
		// previous account is reused.
		SharedPreferencesUtil.setUserInfo(app(), "", "", "", "");
		logIn(mobile, "demo123");
		settle();
	}

	/** MainActivity as the launcher hands over to it, once its login is done. */
	private static MainActivity mainScreen() {
		// A plain intent, as at launch; no extra tells the screen which tab to show.
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		// Only a logged-in start has a login to wait for, so the logged-out main screen is
		// returned without settling.
		if (SharedPreferencesUtil.isLogin(app())) {
			settle();
		}
		return main;
	}

	/** Date tab -> nearby icon -> NearByPeopleActivity past its first-visit page. */
	private static NearByPeopleActivity nearby() {
		MainActivity main = dateTab();
		main.findViewById(R.id.iv_nearby).performClick();
		NearByPeopleActivity people = follow(main, NearByPeopleActivity.class);
		// findViewById gives null when the first-visit page is not in the layout, so later visits
		// skip the click.
		if (people.findViewById(R.id.into) != null) {
			people.findViewById(R.id.into).performClick();
		}
		return people;
	}

	/** Clicks an entry of the nearby screen's "more" menu. */
	private static void nearbyMenu(NearByPeopleActivity people, int id) {
		people.findViewById(R.id.more_layout).performClick();
		// The menu is read by reflection by its field name, so renaming that field in
		// NearByPeopleActivity breaks this helper.
		PopupWindow menu = ReflectionHelpers.getField(people, "morePopupWindow");
		menu.getContentView().findViewById(id).performClick();
	}

	@Test
	public void nearbyPeopleFilteredBySexAndSayHiKeptByTheStandIn() {
		switchUser("13800000002");
		NearByPeopleActivity people = nearby();
		ListView list = (ListView) people.findViewById(R.id.content_listview);
		assertTrue(idleUntil(() -> list.getChildCount() > 0));
		nearbyMenu(people, R.id.boy);
		// The boy filter must leave exactly two rows; also requiring the other profile's text to
		// be gone tells the filtered list from an older list that happens to have two rows.
		assertTrue(idleUntil(() -> list.getChildCount() == 2 && !screenText(people).contains("周末找人")));
		String first = visibleText(list.getChildAt(0));
		assertTrue(first, first.contains("影迷阿星"));

		list.getChildAt(0).performClick();
		UserInfoActivity profile = follow(people, UserInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(profile).contains("爱看科幻片")));
		// The say-hi goes through the profile, and the toast text is the only sign on this screen
		// that the request succeeded.
		profile.findViewById(R.id.sayhi_lay).performClick();
		assertTrue(idleUntil(() -> "打招呼成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

		// The say-hi list of the other account must show the sender, which proves BackendServer
		// kept the greeting across the two logins.
		switchUser("13800000001");
		NearByPeopleActivity mine = nearby();
		nearbyMenu(mine, R.id.near_sayhi);
		NearBySayHiActivity hi = follow(mine, NearBySayHiActivity.class);
		assertTrue(idleUntil(() -> screenText(hi).contains("小月")));
	}

	/** Hands the result the picker set back to the screen that started it for a result. */
	private static void returnResult(Activity caller, Activity picker) {
		ShadowActivity sp = shadowOf(picker);
		// getNext consumes the queued start-for-result entry; followForResult only peeked at it,
		// so the entry is still here. With none queued, the picker's own intent is used.
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		// receiveResult looks up the request code of the given intent and calls the caller's
		// onActivityResult with the picker's result code and data.
		shadowOf(caller).receiveResult(asked != null ? asked.intent : picker.getIntent(), sp.getResultCode(), sp.getResultIntent());
	}

	private static <T extends Activity> T followForResult(Activity from, Class<T> cls) {
		// Peeking leaves the entry queued so returnResult can later match the result to its
		// request.
		ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
		assertEquals(cls.getName(), next.intent.getComponent().getClassName());
		return start(cls, next.intent);
	}

	/** The invite button of the date tab, once the home tab has kept the films showing now. */
	private static SendDateActivity sendDate(MainActivity main) {
		assertTrue(idleUntil(() -> SharedPreferencesUtil.getAllFilmInfo(app()) != null));
		main.findViewById(R.id.btn_send_invite).performClick();
		return follow(main, SendDateActivity.class);
	}

	/** A friend date (I pay) at a place picked from AreaListActivity. */
	private static void pickArea(SendDateActivity send) {
		// The friend-date option is chosen before the area, as the doc comment describes the date
		// as one the poster pays for.
		send.findViewById(R.id.tv_date_buy).performClick();
		send.findViewById(R.id.address_lay).performClick();
		AreaListActivity areas = followForResult(send, AreaListActivity.class);
		ListView rows = (ListView) areas.findViewById(R.id.area_listview);
		assertTrue(idleUntil(() -> rows.getChildCount() > 0));
		// The first area row is picked with an item click, which the area list handles by setting
		// its result and finishing.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		returnResult(send, areas);
	}

	@Test
	public void postDateNeedsLoginAnAreaAndAFreeCount() throws Exception {
		// Logged out, the invite button opens LoginActivity instead of the post screen.
		MainActivity out = dateTab();
		out.findViewById(R.id.btn_send_invite).performClick();
		follow(out, LoginActivity.class);

		switchUser("13800000003");
		SendDateActivity send = sendDate(dateTab());
		send.findViewById(R.id.tv_date_buy).performClick();
		// Sending before any area is picked must be refused with a toast and no request.
		send.findViewById(R.id.send_btn).performClick();
		assertEquals("请选择约会区域", String.valueOf(ShadowToast.getTextOfLatestToast()));
		pickArea(send);
		String area = ((TextView) send.findViewById(R.id.address_tv)).getText().toString();
		// The chosen area shows as a bare name: non-empty and without any parenthesised part.
		assertTrue(area, area.length() > 0 && !area.contains("("));
		send.findViewById(R.id.send_btn).performClick();
		// A successful post finishes the screen.
		assertTrue(idleUntil(send::isFinishing));

		// two more dates today use up the free count of three
		String token = SharedPreferencesUtil.getTokebn(app());
		// One post through the screen plus these two direct posts with the same token make three
		// posts today.
		for (int i = 0; i < 2; i++) {
			post("submitDating.html", "userId=900003&token=" + token + "&filmId=1001&flag=1&sflag=n&note=hi");
		}
		SendDateActivity again = sendDate(dateTab());
		TextView count = (TextView) again.findViewById(R.id.date_count_tv);
		// The spaces around 0 make the match exact, so a count such as 10 would not pass.
		assertTrue(idleUntil(() -> count.getText().toString().contains(" 0 ")));
		pickArea(again);
		again.findViewById(R.id.send_btn).performClick();
		assertEquals("今日发起约会次数已用完", String.valueOf(ShadowToast.getTextOfLatestToast()));
		// The refused post keeps the screen open so the user sees why.
		assertTrue(!again.isFinishing());
	}

	@Test
	public void postDateWithFilmThenBuyTickets() {
		switchUser("13800000001");
		MainActivity main = dateTab();
		SendDateActivity send = sendDate(main);

		send.findViewById(R.id.select_film_lay).performClick();
		DateFilmListActivity films = followForResult(send, DateFilmListActivity.class);
		ListView rows = (ListView) films.findViewById(R.id.lv_date_film);
		assertTrue(idleUntil(() -> rows.getChildCount() > 1));
		// Row 1 is the second film; tapping it sets the result and finishes the list.
		rows.getChildAt(1).performClick();
		assertTrue(films.isFinishing());
		returnResult(send, films);
		String film = ((TextView) send.findViewById(R.id.tv_film_name)).getText().toString();
		assertTrue(film.length() > 0);

		// tv_man picks the invite kind that the wall later shows as its label for male invitees.
		send.findViewById(R.id.tv_man).performClick();
		((EditText) send.findViewById(R.id.note_edit)).setText("周五晚上一起看");
		send.findViewById(R.id.send_buy_btn).performClick();
		// Send-and-buy posts the date first and only then starts the buy screen, so the test waits
		// for the start.
		assertTrue(idleUntil(() -> shadowOf(send).peekNextStartedActivity() != null));
		BuyCinemaActivity buy = follow(send, BuyCinemaActivity.class);
		// The film name chosen on the post screen travels to the buy screen as the filmName extra.
		assertEquals(film, buy.getIntent().getStringExtra("filmName"));
		assertTrue(idleUntil(() -> screenText(buy).contains("新天地艺术影院")));
		// back while dating asks first, and the screen waits for the answer
		pressBack(buy);
		// Back only shows a confirm dialog; the screen stays open until it is answered.
		assertFalse(buy.isFinishing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		MainActivity wall = dateTab();
		DateWallFragment dates = child(wall, DateWallFragment.class);
		// Row 2 of the distance popup orders the wall so the just-posted date comes first,
		// carrying its note, film and invite label.
		String newest = pickAndWaitFirstRow(wall, dates.getmPopDistance(), 2, "周五晚上一起看");
		assertTrue(newest, newest.contains("周五晚上一起看") && newest.contains(film) && newest.contains("邀请男生"));
	}

	/** The first row of the list that shows all the texts, or -1. */
	private static int rowWith(ListView list, String... texts) {
		for (int i = 0; i < list.getChildCount(); i++) {
			String row = visibleText(list.getChildAt(i));
			if (java.util.Arrays.stream(texts).allMatch(row::contains)) {
				return i;
			}
		}
		return -1;
	}

	/** User tab -> my posted (0) or signed-up (1) dates -> DateFilmActivity. */
	private static DateFilmActivity myDates(int which) {
		MainActivity main = mainScreen();
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> main.findViewById(R.id.ll_myposted_date) != null);
		// Any value other than 0 opens the signed-up dates.
		main.findViewById(which == 0 ? R.id.ll_myposted_date : R.id.ll_mysigned_up_date).performClick();
		return follow(main, DateFilmActivity.class);
	}

	@Test
	public void signUpForADateReportItAndSeeItInMyDates() {
		standAtXiaoYue();
		switchUser("13800000003");
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		main.findViewById(R.id.rl_distance).performClick();
		// With the device at that user's place, nearest-first puts her date first on the wall.
		pickAndWaitFirstRow(main, child(main, DateWallFragment.class).getmPopDistance(), 1, "周六下午");
		wall.performItemClick(wall.getChildAt(0), 0, 0);
		FriendShipActivity detail = follow(main, FriendShipActivity.class);
		assertTrue(idleUntil(() -> screenText(detail).contains("林远")));

		// The sign button opens a dialog; its words are sent with the sign-up when submit is
		// clicked.
		detail.findViewById(R.id.sign_btn).performClick();
		Dialog apply = ShadowDialog.getLatestDialog();
		((TextView) apply.findViewById(R.id.words_edit)).setText("我也想看");
		apply.findViewById(R.id.submit_btn).performClick();
		TextView sign = (TextView) detail.findViewById(R.id.sign_btn);
		// The button's text changing is the sign that the sign-up was accepted.
		assertTrue(idleUntil(() -> "已报名".equals(sign.getText().toString())));

		// The request count is taken before reporting so the wait below can demand exactly one
		// more report request.
		long reports = requests("reportDating.html");
		detail.findViewById(R.id.report_lay).performClick();
		PopupWindow report = ReflectionHelpers.getField(detail, "reportPopupWindow");
		ListView reasons = (ListView) report.getContentView().findViewById(R.id.listview);
		// Reasons are clicked as list items through a freshly built row, since the popup's list
		// may not be laid out.
		reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
		// A new showing dialog other than the sign-up dialog, together with one more report
		// request, shows the report went through.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != apply && ShadowDialog.getLatestDialog().isShowing()
				&& requests("reportDating.html") == reports + 1));

		// The sign-up must now show among this user's signed-up dates.
		DateFilmActivity mine = myDates(1);
		assertTrue(idleUntil(() -> screenText(mine).contains("周六下午一起看")));

		// the publisher sees the sign-up on her date and opens the applicant's profile
		switchUser("13800000002");
		DateFilmActivity posted = myDates(0);
		ListView sent = (ListView) posted.findViewById(R.id.send_listview);
		// The publisher's row must show the film and one sign-up; the index is looked up again
		// because the wait only checks.
		assertTrue(idleUntil(() -> rowWith(sent, "星河彼岸", "1人报名") >= 0));
		int d1 = rowWith(sent, "星河彼岸", "1人报名");
		sent.performItemClick(sent.getChildAt(d1), d1, d1);
		FriendShipActivity own = follow(posted, FriendShipActivity.class);
		GridView applicants = (GridView) own.findViewById(R.id.date_count_gridview);
		assertTrue(idleUntil(() -> applicants.getChildCount() > 0));
		applicants.performItemClick(applicants.getChildAt(0), 0, 0);
		// Tapping the applicant clears the local new-applicant mark kept under the keys d1, 900002
		// and 900003.
		assertTrue(!ApplyUserService.getInstance(app()).isNewApplyUser("d1", "900002", "900003"));
		UserInfoActivity applicant = follow(own, UserInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(applicant).contains("影评人")));

		// she picks him in the chat the messages list opens; the date's applicant then opens the chat
		MainActivity home = mainScreen();
		home.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> home.findViewById(R.id.tv_user_message) != null);
		// The messages list lists the applicant as a friend; opening that row starts the chat
		// where he can be picked.
		home.findViewById(R.id.tv_user_message).performClick();
		MessageActivity messages = follow(home, MessageActivity.class);
		ListView friends = (ListView) messages.findViewById(R.id.lv_friend);
		assertTrue(idleUntil(() -> rowWith(friends, "大导演") >= 0));
		int him = rowWith(friends, "大导演");
		friends.performItemClick(friends.getChildAt(him), him, him);
		SpiderChatActivity chat = follow(messages, SpiderChatActivity.class);
		TextView pick = (TextView) chat.findViewById(R.id.buy_ticket_textview);
		// The pick is clicked only once the chat's invite status field, read by reflection, has
		// loaded.
		assertTrue(idleUntil(() -> ReflectionHelpers.getField(chat, "inviteStatusInfo") != null));
		pick.performClick();
		// The button turning disabled after the click shows the pick was made.
		assertTrue(idleUntil(() -> !pick.isEnabled()));

		// A new detail screen with the same intent loads the date again, now in dateState 1, where
		// tapping the applicant opens the chat instead of the profile.
		FriendShipActivity done = start(FriendShipActivity.class, own.getIntent());
		GridView picked = (GridView) done.findViewById(R.id.date_count_gridview);
		assertTrue(idleUntil(() -> picked.getChildCount() > 0 && "1".equals(ReflectionHelpers.getField(done, "dateState"))));
		picked.performItemClick(picked.getChildAt(0), 0, 0);
		SpiderChatActivity chatAgain = follow(done, SpiderChatActivity.class);
		assertTrue(screenText(chatAgain).contains("大导演"));

		// picked, he chats with her from his signed-up dates; leaving the chat reports its status for his sign-up
		switchUser("13800000003");
		DateFilmActivity signed = myDates(1);
		ListView applied = (ListView) signed.findViewById(R.id.lv_apply);
		// The signed-up row must offer the chat button, which it shows once he has been picked.
		assertTrue(idleUntil(() -> rowWith(applied, "周六下午一起看", "聊天") >= 0));
		applied.getChildAt(rowWith(applied, "周六下午一起看", "聊天")).findViewById(R.id.chat_btn).performClick();
		SpiderChatActivity fromSignUp = follow(signed, SpiderChatActivity.class);
		assertTrue(screenText(fromSignUp), screenText(fromSignUp).contains("小月"));
		// Calling onPause directly stands in for leaving the chat, which is when it reports its
		// status.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(fromSignUp);
		// BackendServer's store list of sign-ups is read by reflection; any entry with chatStatus
		// 0 proves the report arrived.
		List<com.alibaba.fastjson.JSONObject> applies = ReflectionHelpers.getField(BackendServer.getStore(), "applies");
		assertTrue(idleUntil(() -> applies.stream().anyMatch(a -> "0".equals(a.getString("chatStatus")))));
	}

	/** Opens a picker of the profile, lets it pick, and hands its result back to the profile. */
	private static <T extends Activity> void pick(UserInfoActivity profile, int row, Class<T> cls,
			Consumer<T> choose) {
		// The picker is started by the profile row's click and must finish itself after choose;
		// its class name labels the failure if it does not.
		profile.findViewById(row).performClick();
		T picker = followForResult(profile, cls);
		choose.accept(picker);
		assertTrue(cls.getSimpleName(), picker.isFinishing());
		returnResult(profile, picker);
	}

	private static void clickRow(Activity picker, int list, int row) {
		AbsListView rows = (AbsListView) picker.findViewById(list);
		// Waits until the wanted row is laid out; list rows take an item click, grid rows only
		// their own click listener.
		idleUntil(() -> rows.getChildCount() > row);
		if (rows instanceof ListView) {
			rows.performItemClick(rows.getChildAt(row), row, row);
		} else {
			rows.getChildAt(row).performClick();
		}
	}

	/** User tab -> the own profile. */
	private static UserInfoActivity ownProfile() {
		MainActivity main = mainScreen();
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		// The user tab's views are inflated lazily, so the entry is waited for before it is
		// clicked.
		idleUntil(() -> main.findViewById(R.id.user_info_lay) != null);
		main.findViewById(R.id.user_info_lay).performClick();
		return follow(main, UserInfoActivity.class);
	}

	@Test
	public void editOwnProfileWithThePickersAndSaveItAtTheStandIn() {
		switchUser("13800000001");
		UserInfoActivity profile = ownProfile();
		assertTrue(idleUntil(() -> screenText(profile).contains("爱看科幻片")));
		// The first click on the title's right button puts the profile into editing; the second,
		// after the pickers, saves.
		profile.findViewById(R.id.tv_title_right).performClick();

		pick(profile, R.id.ll_age, AgeChooseActivity.class, age -> {
			((DatePicker) age.findViewById(R.id.datepicker)).updateDate(1995, 5, 15);
			age.findViewById(R.id.iv_back).performClick();
		});
		// The pickers are used in turn: area and the other list or grid pickers by a row, the car
		// text by typing, then each is closed with its back button so it sets its result.
		pick(profile, R.id.ll_area, AreaActivity.class, area -> clickRow(area, R.id.gridview, 2));
		pick(profile, R.id.ll_work, WorkActivity.class, work -> clickRow(work, R.id.listview, 1));
		pick(profile, R.id.salary_lay, SalaryActivity.class, salary -> clickRow(salary, R.id.listview, 2));
		pick(profile, R.id.cars_lay, CarsActivity.class, cars -> {
			((TextView) cars.findViewById(R.id.edit_car)).setText("小电驴");
			cars.findViewById(R.id.iv_back).performClick();
		});
		pick(profile, R.id.house_lay, HouseActivity.class, house -> {
			clickRow(house, R.id.listview, 1);
			house.findViewById(R.id.iv_back).performClick();
		});
		pick(profile, R.id.figure_lay, FigureActivity.class, figure -> {
			clickRow(figure, R.id.gridview, 0);
			figure.findViewById(R.id.iv_back).performClick();
		});
		// The screen text is taken before saving, so each value is checked both as shown by the
		// pickers and as kept by BackendServer after a fresh load.
		String edited = screenText(profile);
		profile.findViewById(R.id.tv_title_right).performClick();
		assertTrue(idleUntil(() -> "资料保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

		// what the stand-in kept shows when the profile opens again
		UserInfoActivity again = start(UserInfoActivity.class, profile.getIntent());
		assertTrue(idleUntil(() -> screenText(again).contains("小电驴")));
		for (String value : new String[] {"双子座", "朝阳区", "金融", "5000-10000元", "租房", "阳光"}) {
			assertTrue(value + " in " + edited, edited.contains(value));
			assertTrue(value, screenText(again).contains(value));
		}
	}

	@Test
	public void savingTheProfileKeepsTheJobAndTheConstellationNotEdited() {
		switchUser("13800000003");
		UserInfoActivity profile = ownProfile();
		// The job and constellation are on screen before editing, so the save must send them back
		// unchanged.
		assertTrue(idleUntil(() -> screenText(profile).contains("媒体/广告") && screenText(profile).contains("天蝎座")));
		profile.findViewById(R.id.tv_title_right).performClick();
		// Only the area is changed; the other fields go unedited into the save.
		pick(profile, R.id.ll_area, AreaActivity.class, area -> clickRow(area, R.id.gridview, 2));
		profile.findViewById(R.id.tv_title_right).performClick();
		assertTrue(idleUntil(() -> "资料保存成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
		UserInfoActivity again = start(UserInfoActivity.class, profile.getIntent());
		assertTrue(idleUntil(() -> screenText(again).contains("朝阳区")));
		assertTrue(screenText(again), screenText(again).contains("媒体/广告") && screenText(again).contains("天蝎座"));
	}

	@Test
	public void othersProfileShowsPhotosAndTakesAttention() {
		standAtXiaoYue();
		switchUser("13800000001");
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		pickAndWaitFirstRow(main, child(main, DateWallFragment.class).getmPopDistance(), 1, "小月");
		// The head image of the first row opens that user's profile.
		wall.getChildAt(0).findViewById(R.id.iv_head).performClick();
		UserInfoActivity her = follow(main, UserInfoActivity.class);
		GridView photos = (GridView) her.findViewById(R.id.gridview);
		// Exactly two photos and her profile text show the profile has loaded.
		assertTrue(idleUntil(() -> photos.getChildCount() == 2 && screenText(her).contains("周末找人一起看电影")));
		// The second photo, index 1, opens the viewer titled 2/2: the index plus one over the two
		// photos.
		photos.performItemClick(photos.getChildAt(1), 1, 1);
		PhotoShowActivity show = followForResult(her, PhotoShowActivity.class);
		assertEquals("2/2", ((TextView) show.findViewById(R.id.tv_title)).getText().toString());

		TextView count = (TextView) her.findViewById(R.id.other_attention_count_tv);
		TextView follow = (TextView) her.findViewById(R.id.anntention_other_tv);
		// The attention count starts at 0 for this pair of users.
		assertEquals("0", count.getText().toString());
		her.findViewById(R.id.attention_other_lay).performClick();
		// After following, the button offers to cancel; a fresh screen then loads a count of 1
		// from BackendServer.
		assertTrue(idleUntil(() -> "取消关注".equals(follow.getText().toString())));
		UserInfoActivity again = start(UserInfoActivity.class, her.getIntent());
		TextView kept = (TextView) again.findViewById(R.id.other_attention_count_tv);
		assertTrue(idleUntil(() -> "1".equals(kept.getText().toString())));
		// Unfollowing turns the button back and brings the count back to 0 on the same screen.
		again.findViewById(R.id.attention_other_lay).performClick();
		assertTrue(idleUntil(() -> "关注".equals(((TextView) again.findViewById(R.id.anntention_other_tv)).getText().toString())));
		assertTrue(idleUntil(() -> "0".equals(kept.getText().toString())));
	}

	@Test
	public void dateWallOfflineOffersReloadAndLoadsWhenTheNetworkIsBack() {
		// With the network off the date wall shows the reload view instead of loading.
		setNetwork(false);
		MainActivity main = dateTab();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_reload).getVisibility());
		setNetwork(true);
		// Reload after the network is back loads the wall and hides the reload view again.
		main.findViewById(R.id.ll_reload).performClick();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0 && wall.isShown()));
		assertEquals(View.GONE, main.findViewById(R.id.ll_reload).getVisibility());
	}

	/** How often the app has asked the stand-in for the path so far. */
	private static long requests(String path) {
		// Counts exact matches of the path in BackendServer's request log; tests compare it before
		// and after an action.
		return BackendServer.getRequestLog().stream().filter(path::equals).count();
	}

	@Test
	public void loggedOutSignUpReportSayHiAndAttentionLeadToLogin() {
		// The say-hi count is taken first so the last assertion proves no say-hi reached
		// BackendServer while logged out.
		long sayHi = requests("sayHi.html");
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		wall.performItemClick(wall.getChildAt(0), 0, 0);
		FriendShipActivity detail = follow(main, FriendShipActivity.class);
		// Sign-up and report each open LoginActivity when logged out.
		for (int id : new int[] {R.id.sign_btn, R.id.report_lay}) {
			detail.findViewById(id).performClick();
			follow(detail, LoginActivity.class);
		}
		detail.findViewById(R.id.user_info_lay).performClick();
		UserInfoActivity profile = follow(detail, UserInfoActivity.class);
		// On the publisher's profile, say-hi and attention also lead to login.
		for (int id : new int[] {R.id.sayhi_lay, R.id.attention_other_lay}) {
			profile.findViewById(id).performClick();
			follow(profile, LoginActivity.class);
		}
		NearByPeopleActivity people = nearby();
		nearbyMenu(people, R.id.near_sayhi);
		follow(people, LoginActivity.class);
		assertEquals(sayHi, requests("sayHi.html"));
	}

	@Test
	public void ownDateHasNoSignUpAndProfileSaveNeedsTheRequiredFields() {
		standAtXiaoYue();
		switchUser("13800000002");
		MainActivity main = dateTab();
		ListView wall = (ListView) main.findViewById(R.id.lv_date);
		assertTrue(idleUntil(() -> wall.getChildCount() > 0));
		pickAndWaitFirstRow(main, child(main, DateWallFragment.class).getmPopDistance(), 1, "小月");
		wall.performItemClick(wall.getChildAt(0), 0, 0);
		FriendShipActivity own = follow(main, FriendShipActivity.class);
		// On her own date the sign button is hidden and my_date_lay is shown instead.
		assertTrue(!own.findViewById(R.id.sign_btn).isShown());
		assertEquals(View.VISIBLE, own.findViewById(R.id.my_date_lay).getVisibility());

		// her profile has no area yet: saving asks for the required fields and sends nothing
		own.findViewById(R.id.user_info_lay).performClick();
		UserInfoActivity profile = follow(own, UserInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(profile).contains("周末找人一起看电影")));
		long saves = requests("modifyUserInfo.html");
		// The first click starts editing and the second tries to save, which the missing area
		// stops.
		profile.findViewById(R.id.tv_title_right).performClick();
		profile.findViewById(R.id.tv_title_right).performClick();
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请填写完整的必填资料", shadowOf(asked).getMessage().toString());
		// The condition is never true, so this just lets the loopers run for the whole timeout of
		// 300, long enough for a request to be logged if one were sent.
		idleUntil(() -> false, 300);
		// An equal count means the refused save sent nothing.
		assertEquals(saves, requests("modifyUserInfo.html"));
	}
}
