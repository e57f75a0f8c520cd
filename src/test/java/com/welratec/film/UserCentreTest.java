package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the user tab, more, feedback, app list, wallet. */
public class UserCentreTest extends AppTestBase {

	private MainActivity userTab() {
		MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		idleUntil(() -> main.findViewById(R.id.mlv_user) != null, 3000);
		return main;
	}

	private static void clickItem(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.mlv_user);
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	@Test
	public void feedbackIsRefusedWhenEmptyAndKeptByTheBackend() {
		MainActivity main = userTab();
		clickItem(main, 1);
		FeedBackActivity feedback = follow(main, FeedBackActivity.class);

		feedback.findViewById(R.id.btn_submit).performClick();
		assertEquals(app().getString(R.string.input_feedback_content), ShadowToast.getTextOfLatestToast());

		((EditText) feedback.findViewById(R.id.et_feedback)).setText("选座页面很好用");
		feedback.findViewById(R.id.btn_submit).performClick();
		assertTrue(idleUntil(feedback::isFinishing));
		assertEquals(app().getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
		assertTrue(BackendServer.getRequestLog().contains("feedBack.html"));
	}

	@Test
	public void appListShowsTheBackendsApps() {
		MainActivity main = userTab();
		clickItem(main, 2);
		AppListActivity apps = follow(main, AppListActivity.class);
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
	public void walletShowsPointsCardsAndOpensTheirScreens() {
		logIn();
		MainActivity main = userTab();
		main.findViewById(R.id.user_ticket_lay).performClick();
		MyWalletActivity wallet = follow(main, MyWalletActivity.class);
		assertTrue(screenText(wallet), idleUntil(() -> screenText(wallet).contains("ZZK") || screenText(wallet).contains("积分")));

		wallet.findViewById(R.id.lay_integral).performClick();
		AccountInfoActivity points = follow(wallet, AccountInfoActivity.class);
		assertTrue(idleUntil(() -> screenText(points).length() > 0));

		wallet.findViewById(R.id.lay_spider_card).performClick();
		SpiderCardActivity cards = follow(wallet, SpiderCardActivity.class);
		cards.findViewById(R.id.tv_title_right).performClick();
		BindNewSpidercardActivity bind = follow(cards, BindNewSpidercardActivity.class);
		((EditText) bind.findViewById(R.id.et_binding_card)).setText("ZZK30000002");
		((EditText) bind.findViewById(R.id.et_card_password)).setText("000000");
		bind.findViewById(R.id.btn_card).performClick();
		assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
		assertTrue(!bind.isFinishing());

		((EditText) bind.findViewById(R.id.et_card_password)).setText("654321");
		bind.findViewById(R.id.btn_card).performClick();
		assertTrue(idleUntil(bind::isFinishing));
		assertEquals(app().getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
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
		recharge.findViewById(R.id.next_button).performClick();
		assertEquals(app().getString(R.string.zy_recharge_atleast), ShadowToast.getTextOfLatestToast());

		((EditText) recharge.findViewById(R.id.money_input)).setText("10");
		idleUntil(() -> true); // the click listener takes one click a frame
		recharge.findViewById(R.id.next_button).performClick();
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
		assertTrue(loggedOut.findViewById(R.id.tv_nologin_state).isShown());

		logIn();
		MainActivity main = userTab();
		assertTrue(idleUntil(() -> screenText(main).contains("影迷阿星")));
		assertTrue(!main.findViewById(R.id.tv_nologin_state).isShown());
	}
}
