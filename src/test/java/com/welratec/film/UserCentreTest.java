/*
 * Drives the user tab of MainActivity and the screens it opens: feedback, the app list, more, the
 * wallet, points, balance, avatar upload and a push notification. Each test builds activities
 * under Robolectric, clicks views or list rows, follows the started activity, and checks toasts,
 * screen text, shared preferences or the BackendServer request log. The private helpers chain:
 * userTab opens the tab, wallet builds on it, clickItem picks a row and pickFromGallery walks the
 * avatar dialogs. Login state is shared through SharedPreferencesUtil, so logIn must run before a
 * tab is built for it to show the user's data.
 */
package com.welratec.film;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.stub.server.BackendServer;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The user tab, more, feedback, app list, wallet. */
public class UserCentreTest extends AppTestBase {

	/**
	 * Builds a fresh MainActivity, switches to the user tab and gives the mlv_user list up to 3000
	 * to appear. The boolean from idleUntil is dropped here, so a list that never shows fails
	 * later, when clickItem casts and reads it.
	 */
	private MainActivity userTab() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> main.findViewById(R.id.mlv_user) != null, 3000);
		return main;
	}

	/** Logged in: user tab -> wallet. */
	private MyWalletActivity wallet() {
		// Logging in first matters, because the tab reads the login state when it is built; built
		// before logIn, it would show the login prompt instead.
		logIn();
		MainActivity main = userTab();
		settle();
		main.findViewById(R.id.user_ticket_lay).performClick();
		MyWalletActivity wallet = follow(main, MyWalletActivity.class);
		assertTrue(idleUntil(() -> wallet.findViewById(R.id.lay_bankcard).isShown())); // the wallet's reply is in
		return wallet;
	}

	/**
	 * getChildAt counts only the rows on screen, so position must be a visible row of an
	 * unscrolled list; the tests use 1 for feedback, 2 for the app list and 4 for more.
	 */
	private static void clickItem(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.mlv_user);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndKeptByTheBackend() {
		MainActivity main = userTab();
		clickItem(main, 1);
		FeedBackActivity feedback = follow(main, FeedBackActivity.class);

		// An empty submit must be refused on the spot with the input_feedback_content toast,
		// before any request is sent.
		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals(app().getString(R.string.input_feedback_content), ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.et_feedback)).setText("选座页面很好用");
		feedback.findViewById(R.id.btn_submit).performClick();
		// The submit answers asynchronously, so the activity finishing is taken as the sign of
		// success; the toast and the logged feedBack.html request are checked only after it.
		assertTrue(idleUntil(feedback::isFinishing));
		assertEquals(app().getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
		assertTrue(BackendServer.getRequestLog().contains("feedBack.html"));
	}

	@Test
	public void appListShowsTheBackendsApps() {
		MainActivity main = userTab();
		clickItem(main, 2);
		AppListActivity apps = follow(main, AppListActivity.class);
		// More than two lines of screen text means rows were added beyond the static part of the
		// screen, which only happens once the backend's reply is shown.
		assertTrue(idleUntil(() -> screenText(apps).split("\n").length > 2));
	}

	@Test
	public void moreOpensTermsAndAbout() {
		MainActivity main = userTab();
		clickItem(main, 4);
		MoreActivity more = follow(main, MoreActivity.class);

		more.findViewById(R.id.provision_menu).performClick();
		WebActivity terms = follow(more, WebActivity.class);
		assertTrue(screenText(terms).contains(app().getString(R.string.more_provision)));

		more.findViewById(R.id.about_us_menu).performClick();
		AboutUsActivity about = follow(more, AboutUsActivity.class);
		assertTrue(screenText(about).contains(BuildConfig.VERSION_NAME));
	}

	@Test
	public void walletShowsCardsAndBindsAMemberCard() {
		logIn();
		MainActivity main = userTab();
		main.findViewById(R.id.user_ticket_lay).performClick();
		MyWalletActivity wallet = follow(main, MyWalletActivity.class);
		// screenText is passed as the failure message so a timeout prints what the wallet showed;
		// either the card prefix or the points label proves the reply arrived.
		assertTrue(screenText(wallet), idleUntil(() -> screenText(wallet).contains("ZZK") || screenText(wallet).contains("积分")));

		wallet.findViewById(R.id.lay_spider_card).performClick();
		SpiderCardActivity cards = follow(wallet, SpiderCardActivity.class);
		cards.findViewById(R.id.tv_title_right).performClick();
		BindNewSpidercardActivity bind = follow(cards, BindNewSpidercardActivity.class);
		((EditText) bind.findViewById(R.id.et_binding_card)).setText("ZZK30000002");
		((EditText) bind.findViewById(R.id.et_card_password)).setText("000000");
		// The first password is expected to be refused: some toast appears but the bind screen
		// stays open.
		bind.findViewById(R.id.btn_card).performClick();
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
		assertTrue(!bind.isFinishing());

		((EditText) bind.findViewById(R.id.et_card_password)).setText("654321");
		// With the accepted password the screen finishes and shows bind_success.
		bind.findViewById(R.id.btn_card).performClick();
		assertTrue(idleUntil(bind::isFinishing));
		assertEquals(app().getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
		// A newly started SpiderCardActivity loads the card list again, so "50" can only come from
		// the card just bound.
		SpiderCardActivity again = start(SpiderCardActivity.class, new Intent(app(), SpiderCardActivity.class));
		assertTrue(screenText(again), idleUntil(() -> screenText(again).contains("50")));
	}

	@Test
	public void rechargeRefusesTooLittleAndTheAlipayStandInAnswersNotPaid() {
		logIn();
		MyWalletActivity wallet = start(MyWalletActivity.class, new Intent(app(), MyWalletActivity.class));
		wallet.findViewById(R.id.lay_reference_detailed).performClick();
		ZhuYActivity balance = follow(wallet, ZhuYActivity.class);
		balance.findViewById(R.id.recharge).performClick();
		ZYRechargeActivity recharge = follow(balance, ZYRechargeActivity.class);

		((EditText) recharge.findViewById(R.id.money_input)).setText("0");
		// An amount of 0 is below the minimum and is refused with zy_recharge_atleast.
		recharge.findViewById(R.id.next_button).performClick();
		assertEquals(app().getString(R.string.zy_recharge_atleast), ShadowToast.getTextOfLatestToast());

		((EditText) recharge.findViewById(R.id.money_input)).setText("10");
		idleUntil(() -> true); // the click listener takes one click a frame
		recharge.findViewById(R.id.next_button).performClick();
		// Every showing dialog that has a sure button is confirmed, which sends the payment on;
		// its answer must end in the recharge_cancel toast with the recharge screen still open.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.sure) != null) {
				d.findViewById(R.id.sure).performClick();
			}
		}
		assertTrue(idleUntil(() -> app().getString(R.string.recharge_cancel).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(!recharge.isFinishing());
	}

	@Test
	public void userTabShowsLoginPromptThenTheUsersData() {
		MainActivity loggedOut = userTab();
		// Without logIn the tab shows its not-logged-in text.
		assertTrue(loggedOut.findViewById(R.id.tv_nologin_state).isShown());

		// A second MainActivity is built after logIn so the tab reads the new state and shows the
		// user's nickname.
		logIn();
		MainActivity main = userTab();
		assertTrue(idleUntil(() -> screenText(main).contains("影迷阿星")));
		assertTrue(!main.findViewById(R.id.tv_nologin_state).isShown());
	}

	/** Head picture -> 本地相册 -> confirm: the gallery chooser the user tab starts. */
	private static Intent pickFromGallery(MainActivity main) {
		// The head picture opens a list dialog; row 0 is chosen, then the sure button of the
		// dialog shown next is clicked, and the activity started for result is taken as the
		// gallery chooser.
		main.findViewById(R.id.civ_user_pic).performClick();
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		choose.getListView().performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		return gallery;
	}

	@Test
	public void avatarPickedAndCroppedIsUploadedAndShownAfterARestart() throws Exception {
		logIn();
		// Storage is marked mounted before the activity is built, so the avatar code finds
		// external storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A controller is kept instead of calling start so the test can pause, stop and destroy
		// this instance later.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
				new Intent(app(), MainActivity.class)).setup();
		MainActivity main = first.get();
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		settle();
		// leaving the gallery without a picture only says so
		shadowOf(main).receiveResult(pickFromGallery(main), Activity.RESULT_CANCELED, null);
		assertEquals(app().getString(R.string.userfragment_cancel), ShadowToast.getTextOfLatestToast());
		// A cancelled gallery result must start nothing more, in particular no crop.
		assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

		// the gallery hands back the picked picture, the cropper writes its square where asked
		File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
		// The picked file holds three bytes; only its Uri reaches the app, which passes it on to
		// the crop request.
		picked.getParentFile().mkdirs();
		Files.write(picked.toPath(), new byte[] {1, 2, 3});
		// Lets queued work run before the head picture is clicked a second time.
		idleUntil(() -> true);
		Intent gallery = pickFromGallery(main);
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		// An OK result carrying the file Uri makes the tab start the crop intent, which is read
		// back here.
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The test acts as the cropper: a 200 by 200 PNG is written to the EXTRA_OUTPUT path the
		// app chose, and the result Intent is empty, so the app must read the picture from that
		// file.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Files.write(new File(out.getPath()).toPath(), png.toByteArray());
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
		// The upload runs in the background; its success toast is awaited.
		assertTrue(idleUntil(() -> app().getString(R.string.userfragment_head_upsuccess).equals(ShadowToast.getTextOfLatestToast())));

		// opened again, the user tab shows and keeps the head the backend now has
		first.pause().stop().destroy();
		userTab();
		// The head URL saved in preferences must point at the backend's upload path for user
		// 900001.
		assertTrue(idleUntil(() -> SharedPreferencesUtil.getUserHeadUrl(app()).contains("/pic/upload/900001_")));
		// Fetching that URL and comparing bytes shows the backend serves exactly the PNG the
		// cropper wrote.
		try (InputStream in = new URL(SharedPreferencesUtil.getUserHeadUrl(app())).openStream()) {
			assertArrayEquals(png.toByteArray(), in.readAllBytes());
		}
	}

	@Test
	public void bankCardOfferOpensTheBanksPage() {
		MyWalletActivity wallet = wallet();
		assertTrue(screenText(wallet).contains("绑定银行卡，支付更便捷"));
		wallet.findViewById(R.id.lay_bankcard).performClick();
		BankCardWebView bank = follow(wallet, BankCardWebView.class);
		// The bank page URL is built from the backend base URL, so the test stays valid on any
		// port.
		assertEquals(BackendServer.getBaseUrl() + "web/bank.html", shadowOf(bank.webview).getLastLoadedUrl());
		assertTrue(screenText(bank).contains("银行专属优惠"));
		// a bank's offer page, loaded first, shows the share button and shares its own link and title
		String jian = BackendServer.getBaseUrl() + "web/bank_jian.html";
		// onPageFinished is called directly with an offer page URL; the activity must then show
		// the share icon and store that URL and the matching title in its shareUrl and title
		// fields.
		shadowOf(bank.webview).getWebViewClient().onPageFinished(bank.webview, jian);
		assertEquals(View.VISIBLE, bank.findViewById(R.id.iv_share_or_go).getVisibility());
		assertEquals(jian, ReflectionHelpers.getField(bank, "shareUrl"));
		assertEquals(bank.getString(R.string.share_jian_title), ReflectionHelpers.getField(bank, "title"));
		// back goes one page back while there is one
		shadowOf(bank.webview).setCanGoBack(true);
		pressBack(bank);
		assertFalse(bank.isFinishing());
		assertEquals(1, shadowOf(bank.webview).getGoBackInvocations());
		// the page asks for a login; back from it, the page goes on at the backend, its port kept
		((BankCardWebView.WapLogin) shadowOf(bank.webview).getJavascriptInterface("WapLogin")).login("web/bank.html?from=wap");
		shadowOf(bank).receiveResult(shadowOf(bank).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(idleUntil(() -> shadowOf(bank.webview).getLastLoadedUrl().startsWith(BackendServer.getBaseUrl() + "clientLogin.jsp?goUrl=")));
	}

	@Test
	public void walletOfASessionEndedByAPasswordResetAsksToLogInAgain() throws Exception {
		logIn();
		MainActivity main = userTab();
		settle();
		// the password is reset on another phone, which ends this phone's session
		new URL(BackendServer.getBaseUrl() + "genVerifyCodeForPhone.html?mobile=13800000001&flagKey=1").openStream().close();
		new URL(BackendServer.getBaseUrl() + "forgetPassword.html?mobile=13800000001&password=demo123&verfyCode="
				+ BackendServer.getVerifyCode("13800000001")).openStream().close();
		main.findViewById(R.id.user_ticket_lay).performClick();
		MyWalletActivity wallet = follow(main, MyWalletActivity.class);
		// The wallet request then fails on the ended session, so the wallet closes, the login flag
		// is cleared and LoginActivity follows.
		assertTrue(idleUntil(wallet::isFinishing));
		assertTrue(!SharedPreferencesUtil.isLogin(app()));
		follow(wallet, LoginActivity.class);
	}

	@Test
	public void pointsShowTheBackendsCountCheckInOnceAndExplainTheRules() {
		MyWalletActivity wallet = wallet();
		wallet.findViewById(R.id.lay_integral).performClick();
		AccountInfoActivity points = follow(wallet, AccountInfoActivity.class);
		TextView count = (TextView) points.findViewById(R.id.your_acount);
		Button check = (Button) points.findViewById(R.id.get_btn);
		// The button text switching to receive_points_everyday shows the points reply arrived,
		// with a count of 120.
		assertTrue(idleUntil(() -> app().getString(R.string.receive_points_everyday).equals(check.getText().toString())));
		assertEquals("120", count.getText().toString());

		// A check-in adds 5 points, 120 to 125, and the button turns into the ischecked text and
		// stops taking clicks.
		check.performClick();
		assertTrue(idleUntil(() -> "125".equals(count.getText().toString())));
		assertEquals(app().getString(R.string.ischecked), check.getText().toString());
		assertTrue(!check.isClickable());
		// the next visit knows today's check-in is done
		idleUntil(() -> true);
		// A second points screen, opened from the same wallet, must read the done check-in from
		// the backend right away.
		wallet.findViewById(R.id.lay_integral).performClick();
		AccountInfoActivity later = follow(wallet, AccountInfoActivity.class);
		Button laterCheck = (Button) later.findViewById(R.id.get_btn);
		assertTrue(idleUntil(() -> app().getString(R.string.ischecked).equals(laterCheck.getText().toString())));

		idleUntil(() -> true);
		// The first points screen is still alive, so its rules link is used.
		points.findViewById(R.id.more_ntegral).performClick();
		IntegralHelpActivity help = follow(points, IntegralHelpActivity.class);
		assertTrue(screenText(help), idleUntil(() -> screenText(help).contains("每日签到") && screenText(help).contains("发表影评")));
	}

	@Test
	public void balanceDetailListsTheBackendsRecords() {
		MyWalletActivity wallet = wallet();
		wallet.findViewById(R.id.lay_reference_detailed).performClick();
		ZhuYActivity balance = follow(wallet, ZhuYActivity.class);
		assertTrue(screenText(balance), idleUntil(() -> screenText(balance).contains("账户充值")));
		String text = screenText(balance);
		// The record shows the signed amount with two decimals and its month.
		assertTrue(text, text.contains("+100.00") && text.contains("2024-04"));
		// the balance comes from a request of its own
		TextView amount = balance.findViewById(R.id.zy_amount);
		// The balance figure has a request of its own and may arrive after the records, hence its
		// own wait.
		assertTrue(amount.getText().toString(), idleUntil(() -> "100.00".equals(amount.getText().toString())));
	}

	@Test
	public void reviewsNotificationOpensMyReviews() {
		logIn();
		// The broadcast plays an opened notification: moudle 7 in the extra JSON routes to
		// MyEvaListActivity and info1 is passed along; the package is set so only this app's
		// receivers get it.
		app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app().getPackageName())
				.setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"moudle\":\"7\",\"info1\":\"1005\"}"));
		// The receiver's startActivity is only recorded, so the intent is peeked, taken, checked
		// and then started by hand.
		assertTrue(idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null));
		Intent next = shadowOf(app()).getNextStartedActivity();
		assertEquals(MyEvaListActivity.class.getName(), next.getComponent().getClassName());
		MyEvaListActivity reviews = start(MyEvaListActivity.class, next);
		assertTrue(screenText(reviews), idleUntil(() -> screenText(reviews).contains("推理环环相扣，猜不到结局。")));
	}
}
