/*
 * Robolectric tests that drive the account screens by tapping and typing as a user would, against
 * BackendServer. They check the saved preferences, the IM and push state, toasts and the
 * activities started. Private helpers build the main screen on its user tab and open the login
 * page from it. tap clicks only enabled views and then runs the main looper, and sentCode waits
 * until BackendServer holds a verification code for a mobile. Tests that pause, resume or stop the
 * main screen use mainController, which userTab sets.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.welratec.film.activity.oauthweb.AliPayOAuthActivity;
import com.welratec.film.activity.oauthweb.QQOAuthActivity;
import com.welratec.film.activity.oauthweb.SinaOAuthActivity;
import com.welratec.film.application.MainConstants;
import com.welratec.film.share.OauthConstant;
import com.welratec.film.util.DeviceInfo;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.wxapi.WXEntryActivity;
import com.welratec.stub.server.BackendServer;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Log in, register, forgot password, third-party sign-in, bind phone, log out, closing after long in the background. */
public class AccountTest extends AppTestBase {

	/**
	 * Holds the controller from the latest userTab call, so a test can move the main screen
	 * through its lifecycle.
	 */
	private ActivityController<MainActivity> mainController;

	/** The app's main screen on its user tab. */
	private MainActivity userTab() {
		// setup takes the activity through create, start and resume, so its views exist before the
		// tab is clicked.
		mainController = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
		MainActivity main = mainController.get();
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		// The tab's content appears after the click, so the looper runs until its login button
		// exists.
		assertTrue(idleUntil(() -> main.findViewById(R.id.btn_login) != null));
		return main;
	}

	/** User tab -> btn_login (logged out) -> LoginActivity. */
	private LoginActivity loginScreen() {
		MainActivity main = userTab();
		tap(main, R.id.btn_login);
		return follow(main, LoginActivity.class);
	}

	private static void submit(LoginActivity login, String user, String password) {
		type(login, R.id.cetv_user_name, user);
		type(login, R.id.cetv_user_pwd, password);
		tap(login, R.id.btn_login_submit);
	}

	/** A click as a user makes it: only on an enabled view. */
	private static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		// performClick would run the listener even on a disabled view, so this check keeps tests
		// from pressing buttons a user could not.
		assertTrue("enabled " + v, v.isEnabled());
		v.performClick();
		// Running the main looper carries out the work the click posted, such as dialogs, toasts
		// and started requests.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String str(int id, Object... args) {
		return app().getString(id, args);
	}

	private static boolean toastIs(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static String imUser() {
		// Reads the IM manager's current user through reflection; the logout test expects null
		// here after exit.
		return ReflectionHelpers.getField(EMChatManager.getInstance(), "currentUser");
	}

	private static String pushAlias() {
		// Reads the push alias that the app last set, from a static field of JPushInterface.
		return ReflectionHelpers.getStaticField(JPushInterface.class, "alias");
	}

	/** Waits for the code the stand-in sends to the mobile, and for the screen to say so (its toast then comes before the next one). */
	private static String sentCode(String mobile) {
		// BackendServer keeps the code it generated for each mobile, so the test can read it and
		// type it in.
		assertTrue("code for " + mobile, idleUntil(() -> BackendServer.getVerifyCode(mobile) != null));
		assertTrue(idleUntil(() -> toastIs(str(R.string.yzm_send))));
		return BackendServer.getVerifyCode(mobile);
	}

	@Test
	public void logInFromTheUserTabSavesTheUserLogsIntoImAndComesBack() {
		MainActivity main = userTab();
		assertEquals(str(R.string.user_login), ((TextView) main.findViewById(R.id.btn_login)).getText().toString());
		tap(main, R.id.btn_login);
		LoginActivity login = follow(main, LoginActivity.class);
		submit(login, "13800000002", "demo123");

		// Success shows as the login page finishing; the checks after it cover everything the
		// login saved.
		assertTrue(idleUntil(login::isFinishing));
		assertEquals(str(R.string.login_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The user id, IM user and push alias all come from one account: id 900002 gives IM user
		// im900002 and alias 900002.
		assertEquals("900002", SharedPreferencesUtil.getUserId(app()));
		assertTrue(SharedPreferencesUtil.getTokebn(app()).length() > 0);
		assertEquals("im900002", imUser());
		assertTrue(SharedPreferencesUtil.getImLoginStatus(app()));
		assertEquals("900002", pushAlias());

		// back on the user tab, which now shows the user; the login page remembers the name
		mainController.pause().resume();
		assertTrue(idleUntil(() -> screenText(main).contains("小月") && screenText(main).contains(str(R.string.exit))));
		// A new login page shows the name, so the name is stored and not just kept in the earlier
		// activity.
		LoginActivity again = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
		assertEquals("13800000002", ((TextView) again.findViewById(R.id.cetv_user_name)).getText().toString());
	}

	@Test
	public void loginRefusesEmptyNameShortPasswordWrongPasswordAndUnknownUser() {
		LoginActivity login = loginScreen();
		// A 5-character password keeps submit disabled, while the 6-character passwords below pass
		// tap's enabled check.
		type(login, R.id.cetv_user_pwd, "12345");
		assertFalse(login.findViewById(R.id.btn_login_submit).isEnabled());

		// An empty name is caught on the page itself, which sets an error on the name field.
		submit(login, "", "demo123");
		assertEquals(str(R.string.input_username), ((TextView) login.findViewById(R.id.cetv_user_name)).getError().toString());

		submit(login, "13800000002", "wrong1");
		// A wrong password and an unknown user come back from BackendServer as toasts carrying its
		// messages.
		assertTrue(idleUntil(() -> toastIs("密码错误")));
		submit(login, "13811112222", "demo123");
		assertTrue(idleUntil(() -> toastIs("用户不存在")));
		assertFalse(SharedPreferencesUtil.isLogin(app()));
		assertFalse(login.isFinishing());
		// ll_back finishes the page without logging in.
		tap(login, R.id.ll_back);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerByPhoneWithTheSentCodeLogsIn() {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.ll_register_phone).performClick();
		// The intent is kept before follow, so receiveResult below can match the result to this
		// request.
		Intent started = shadowOf(login).peekNextStartedActivity();
		PhoneNumActivity reg = follow(login, PhoneNumActivity.class);
		type(reg, R.id.cetv_phone_num, "13900000021");
		tap(reg, R.id.btn_get_verify_code);
		String code = sentCode("13900000021");
		type(reg, R.id.cetv_verify_code, code);
		type(reg, R.id.cetv_pwd, "abc123");
		tap(reg, R.id.btn_register);

		assertTrue(idleUntil(reg::isFinishing));
		// RES_CODE_REG_SUC_AND_LOGIN tells the login page that the new user is already logged in.
		assertEquals(MainConstants.RES_CODE_REG_SUC_AND_LOGIN, shadowOf(reg).getResultCode());
		assertTrue(SharedPreferencesUtil.isLogin(app()));
		assertEquals("13900000021", SharedPreferencesUtil.getUserName(app()));
		// the login page takes the result and closes
		shadowOf(login).receiveResult(started, MainConstants.RES_CODE_REG_SUC_AND_LOGIN, null);
		assertTrue(idleUntil(login::isFinishing));
	}

	@Test
	public void registerRefusesEmptyPhoneWrongCodeAndATakenPhone() {
		PhoneNumActivity reg = start(PhoneNumActivity.class, new Intent(app(), PhoneNumActivity.class));
		tap(reg, R.id.btn_get_verify_code);
		// With an empty phone the check is local, so the toast is there right after the tap, with
		// no wait.
		assertEquals(str(R.string.phone_register_null), ShadowToast.getTextOfLatestToast());

		type(reg, R.id.cetv_phone_num, "13800000001");
		tap(reg, R.id.btn_get_verify_code);
		// 13800000001 is an existing account in BackendServer (the logout test logs in with it),
		// so the code request is refused.
		assertTrue(idleUntil(() -> toastIs("该手机号已注册，请直接登录")));

		type(reg, R.id.cetv_phone_num, "13900000022");
		tap(reg, R.id.btn_get_verify_code);
		String code = sentCode("13900000022");
		// Picks a code that surely differs from the sent one: 000000, or 111111 when 000000 is the
		// sent code.
		type(reg, R.id.cetv_verify_code, code.equals("000000") ? "111111" : "000000");
		type(reg, R.id.cetv_pwd, "abc123");
		tap(reg, R.id.btn_register);
		assertTrue(idleUntil(() -> toastIs("验证码错误")));
		assertFalse(SharedPreferencesUtil.isLogin(app()));
	}

	/** Login -> forgot -> by phone -> code -> new password -> done; the new password logs in, the old no longer. */
	@Test
	public void forgotPasswordSetsANewPassword() {
		// Adds the account with a known old password, so both the old and the new one can be
		// tried.
		BackendServer.getStore().addUser("13900000031", "old123a");
		LoginActivity login = loginScreen();
		login.findViewById(R.id.tv_forgetpwd).performClick();
		ForgetActivity forget = follow(login, ForgetActivity.class);
		forget.findViewById(R.id.tv_findbytel).performClick();
		ForgetForPhoneActivty byPhone = follow(forget, ForgetForPhoneActivty.class);
		type(byPhone, R.id.cetv_phone_num, "13900000031");
		tap(byPhone, R.id.btn_get_verify_code);
		type(byPhone, R.id.cetv_verify_code, sentCode("13900000031"));
		tap(byPhone, R.id.btn_next);
		// The second step opens only after BackendServer accepts the code, so the test waits for
		// the start.
		assertTrue(idleUntil(() -> shadowOf(byPhone).peekNextStartedActivity() != null));
		ForgetPwdStepTwo stepTwo = follow(byPhone, ForgetPwdStepTwo.class);
		type(stepTwo, R.id.cetv_pwd_first, "new123b");
		type(stepTwo, R.id.cetv_pwd_second, "new123b");
		tap(stepTwo, R.id.btn_next);
		assertTrue(idleUntil(stepTwo::isFinishing));
		ForgetPwdSuccessActivity done = follow(stepTwo, ForgetPwdSuccessActivity.class);
		tap(done, R.id.btn_next);
		// The success page leads back to the login page.
		follow(done, LoginActivity.class);

		// Logging in with the new password must succeed.
		logIn("13900000031", "new123b");
		// Blank user info is written before the old password is tried on a new login page.
		SharedPreferencesUtil.setUserInfo(app(), "", "", "", "");
		LoginActivity old = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
		submit(old, "13900000031", "old123a");
		assertTrue(idleUntil(() -> toastIs("密码错误")));
	}

	@Test
	public void forgotPasswordRefusesUnknownPhoneWrongCodeAndWeakOrDifferentPasswords() {
		ForgetForPhoneActivty byPhone = start(ForgetForPhoneActivty.class, new Intent(app(), ForgetForPhoneActivty.class));
		type(byPhone, R.id.cetv_phone_num, "13911112222");
		tap(byPhone, R.id.btn_get_verify_code);
		assertTrue(idleUntil(() -> toastIs("该手机号未注册")));

		type(byPhone, R.id.cetv_phone_num, "13800000003");
		tap(byPhone, R.id.btn_get_verify_code);
		String code = sentCode("13800000003");
		type(byPhone, R.id.cetv_verify_code, code.equals("000000") ? "111111" : "000000");
		tap(byPhone, R.id.btn_next);
		assertTrue(idleUntil(() -> toastIs("验证码错误")));
		// A wrong code starts no next step.
		assertNull(shadowOf(byPhone).peekNextStartedActivity());

		// Step two is opened directly with the extras the earlier step passes, so only its own
		// password checks run here.
		Intent two = new Intent(app(), ForgetPwdStepTwo.class).putExtra("phoneNum", "13800000003").putExtra("verfyCode", "x");
		ForgetPwdStepTwo stepTwo = start(ForgetPwdStepTwo.class, two);
		// 123456 has no letter, so it fails the letter-and-digit rule even though both entries
		// match.
		type(stepTwo, R.id.cetv_pwd_first, "123456");
		type(stepTwo, R.id.cetv_pwd_second, "123456");
		tap(stepTwo, R.id.btn_next);
		assertEquals("密码必须包括数字与字母~", ShadowToast.getTextOfLatestToast());
		// abc123 against abc1234 passes the letter-and-digit rule but the two differ, so the
		// mismatch toast shows.
		type(stepTwo, R.id.cetv_pwd_second, "abc1234");
		type(stepTwo, R.id.cetv_pwd_first, "abc123");
		tap(stepTwo, R.id.btn_next);
		assertEquals(str(R.string.password_not_comfirm), ShadowToast.getTextOfLatestToast());
		assertFalse(stepTwo.isFinishing());
	}

	/** The sign-in services are stand-ins: each runs up to the service's answer. */
	@Test
	public void thirdPartySignInHandlesTheServicesAnswers() {
		LoginActivity login = loginScreen();

		// WeChat: not installed; an answer that carries no code reads as cancelled
		login.findViewById(R.id.iv_login_wechat).performClick();
		// No WeChat app is present under Robolectric, so the click only shows the not-installed
		// toast.
		assertEquals(str(R.string.wx_uninstall), ShadowToast.getTextOfLatestToast());
		WXEntryActivity wx = start(WXEntryActivity.class, new Intent(app(), WXEntryActivity.class));
		assertTrue(wx.isFinishing());
		assertEquals(str(R.string.oauth_cannel), ShadowToast.getTextOfLatestToast());

		// QQ and Sina: their sign-in pages open; a declined answer logs nobody in
		login.findViewById(R.id.iv_login_qq).performClick();
		QQOAuthActivity qq = follow(login, QQOAuthActivity.class);
		assertTrue(screenText(qq).contains(str(R.string.oauth_qq)));
		// The QQ page loads the address in OauthConstant.QQ_OAUTH.
		assertEquals(OauthConstant.QQ_OAUTH, shadowOf((WebView) qq.findViewById(R.id.wv_oauth)).getLastLoadedUrl());
		login.findViewById(R.id.iv_login_sina).performClick();
		SinaOAuthActivity sina = follow(login, SinaOAuthActivity.class);
		WebView sinaWeb = sina.findViewById(R.id.wv_oauth);
		assertEquals(OauthConstant.SINA_OAUTH, shadowOf(sinaWeb).getLastLoadedUrl());
		// Calling onPageStarted directly feeds in the redirect URL the sign-in page would reach,
		// here carrying error=access_denied.
		shadowOf(sinaWeb).getWebViewClient().onPageStarted(sinaWeb, OauthConstant.REDIRECT_URL + "?error=access_denied", null);
		// A condition that never holds makes idleUntil run the looper for the full 300, long
		// enough for any login the answer might start.
		idleUntil(() -> false, 300);
		assertFalse(SharedPreferencesUtil.isLogin(app()));

		// Alipay: the stand-in's wallet page answers with the user's token -> logged in, login page closes
		login.findViewById(R.id.iv_login_alipay).performClick();
		// Unlike QQ and Sina, the Alipay page is waited for before it is followed.
		assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		Intent started = shadowOf(login).peekNextStartedActivity();
		AliPayOAuthActivity ali = follow(login, AliPayOAuthActivity.class);
		WebView aliWeb = ali.findViewById(R.id.wv_oauth);
		String page = shadowOf(aliWeb).getLastLoadedUrl();
		// The page address comes from BackendServer, under its web/alipay/ path.
		assertTrue(page, page.startsWith(BackendServer.getBaseUrl() + "web/alipay/"));
		WebViewClient client = shadowOf(aliWeb).getWebViewClient();
		// Login count before the answer, compared after the main screen reacts.
		int before = logins();
		// The redirect carries login_token and user_id, as the wallet page returns them.
		client.onPageStarted(aliWeb, page + "?login_token=t2088&user_id=2088000000000001", null);
		assertTrue(idleUntil(ali::isFinishing));
		assertEquals(MainConstants.RES_CODE_THIRD_LOGIN, shadowOf(ali).getResultCode());
		assertEquals(str(R.string.login_success), ShadowToast.getTextOfLatestToast());
		assertTrue(SharedPreferencesUtil.isLogin(app()));
		assertTrue(SharedPreferencesUtil.getisOtherAccountLogin(app()));
		shadowOf(login).receiveResult(started, MainConstants.RES_CODE_THIRD_LOGIN, null);
		assertTrue(idleUntil(login::isFinishing));
		// the main screen renews the third-party login on the login broadcast, and the user stays in
		assertTrue(idleUntil(() -> logins() == before + 2));
		// Another 500 of looper time, so a late reply that ended the login would show in the check
		// below.
		idleUntil(() -> false, 500);
		assertTrue(SharedPreferencesUtil.isLogin(app()));
	}

	/** An older account without a mobile is sent to verify, then binds a phone with the sent code. */
	@Test
	public void afterLoginAnUnverifiedAccountBindsItsPhone() {
		// The account is named, not a mobile, so it has no bound phone.
		BackendServer.getStore().addUser("yingmi", "demo123");
		LoginActivity login = loginScreen();
		submit(login, "yingmi", "demo123");
		// After this login the app opens the verify page instead of just closing, so the test
		// waits for that start.
		assertTrue(idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
		AuthenticationActivityForLogin auth = follow(login, AuthenticationActivityForLogin.class);
		assertTrue(screenText(auth).contains("绑定手机"));
		auth.findViewById(R.id.ok_button).performClick();
		BindingPhoneActivity bind = follow(auth, BindingPhoneActivity.class);
		// The phone field becomes shown only once the bind page has loaded, so the test waits for
		// it.
		assertTrue(idleUntil(() -> bind.findViewById(R.id.et_bdphone).isShown()));

		((TextView) bind.findViewById(R.id.et_bdphone)).setText("13900000051");
		tap(bind, R.id.tv_cerification_code);
		((TextView) bind.findViewById(R.id.et_verification_code)).setText(sentCode("13900000051"));
		tap(bind, R.id.tv_submit);
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& str(R.string.bd_finish).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button of the done dialog closes the dialog and the bind page.
		done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(bind.isFinishing());
		assertEquals(401, shadowOf(bind).getResultCode());
		// The newly bound mobile is saved in preferences.
		assertEquals("13900000051", SharedPreferencesUtil.getUserBindPhone(app()));
	}

	/** The user tab's bind-phone entry, the profile's mobile line and the safe setting screen. */
	@Test
	public void bindPhoneEntriesShowTheBoundPhone() {
		MainActivity main = userTab();
		tap(main, R.id.tv_bdphone);
		// logged out: the login page comes first and then goes on to where the user was going
		LoginActivity login = follow(main, LoginActivity.class);
		submit(login, "13800000003", "demo123");
		assertTrue(idleUntil(login::isFinishing));
		BindingPhoneActivity bind = follow(login, BindingPhoneActivity.class);
		// binded_phone shows the mobile masked: 13800000003 keeps its first three and last three
		// digits as 138*****003.
		String bound = str(R.string.binded_phone, "138*****003");
		assertTrue(idleUntil(() -> screenText(bind).contains(bound)));

		// The main screen still sits under the screens opened so far, so its profile entry can be
		// tapped.
		tap(main, R.id.user_info_lay);
		UserInfoActivity info = follow(main, UserInfoActivity.class);
		info.findViewById(R.id.ll_user_mobile).performClick();
		BindingPhoneActivity fromInfo = follow(info, BindingPhoneActivity.class);
		assertTrue(idleUntil(() -> screenText(fromInfo).contains(bound)));

		ListView items = main.findViewById(R.id.mlv_user);
		// The fourth row of the user list opens the setting screen checked next.
		items.performItemClick(items.getChildAt(3), 3, items.getItemIdAtPosition(3));
		SafeSettingActivity safe = follow(main, SafeSettingActivity.class);
		// Unlike the bind page, the setting screen shows the mobile unmasked.
		assertTrue(screenText(safe).contains("13800000003"));
		safe.findViewById(R.id.ll_binding_phone).performClick();
		follow(safe, BindingPhoneActivity.class);
		safe.findViewById(R.id.ll_modify_pwd).performClick();
		// The change-password entry reuses the by-phone reset screen.
		follow(safe, ForgetForPhoneActivty.class);
	}

	@Test
	public void logOutFromTheUserTabEndsLoginImAndPushAlias() {
		MainActivity main = userTab();
		tap(main, R.id.btn_login);
		LoginActivity login = follow(main, LoginActivity.class);
		submit(login, "13800000001", "demo123");
		assertTrue(idleUntil(login::isFinishing));
		mainController.pause().resume();
		// the main screen renews the token on the login broadcast and keeps a refresh timer
		assertTrue(idleUntil(() -> ReflectionHelpers.getField(main, "tokenTimer") != null));

		assertTrue(idleUntil(() -> screenText(main).contains("影迷阿星")));
		// every reply that the login asked for is in (a later one would log IM in again after the exit)
		settle(() -> BackendServer.getRequestLog().size());
		TextView button = main.findViewById(R.id.btn_login);
		assertEquals(str(R.string.exit), button.getText().toString());
		// With a user logged in, the same button is the exit button, and it asks for confirmation
		// first.
		button.performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.issure_exit), ((TextView) ask.findViewById(R.id.msg_textview)).getText().toString());
		ask.findViewById(R.id.sure).performClick();
		// Runs the logout work that the confirm click posted.
		idle();

		assertFalse(SharedPreferencesUtil.isLogin(app()));
		assertFalse(SharedPreferencesUtil.getImLoginStatus(app()));
		assertNull(imUser());
		// After logout the push alias falls back to the device's MAC address from DeviceInfo.
		assertEquals(DeviceInfo.getLocalMacAddress(app()), pushAlias());
		// The token refresh timer is stopped and its field cleared.
		assertNull(ReflectionHelpers.getField(main, "tokenTimer"));
		assertEquals(str(R.string.user_login), button.getText().toString());
	}

	@Test
	public void fifteenMinutesInTheBackgroundClosesTheApp() {
		MainActivity main = userTab();
		// the home key: the app's process leaves the foreground, and the task list (since Android 5) still shows only the app's own task
		ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), android.os.Process.myPid(), null);
		// IMPORTANCE_CACHED marks the app's only process as out of the foreground.
		away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(java.util.Collections.singletonList(away));
		mainController.pause().stop();
		// idleFor moves the looper's clock on; at 14 minutes in the background the app is still
		// open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
		assertFalse(main.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		// One more minute reaches 15, and the main screen finishes.
		assertTrue(main.isFinishing());
	}
}
