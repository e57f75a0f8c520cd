package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welratec.film.view.NetPayWebView;
import com.welratec.film.view.SeatLayout;
import com.welratec.film.view.SeatView;
import com.welratec.stub.server.BackendServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Seats, orders, payment, ticket codes and vouchers. */
public class TicketOrderTest extends AppTestBase {

	/** MainActivity -> cinema tab -> first cinema -> first show of the day: the hall's seat map. */
	private static HallSeatActivity openHall() {
		// MainActivity is started with a null intent, as from the launcher.
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.nav_cinema_textview).performClick();
		ListView cinemas = (ListView) main.findViewById(R.id.cinema_listview);
		// The count must exceed the header and footer rows so at least one cinema row exists: with
		// one header and no footer the count must reach 2, and position 1 (the header count) is
		// then the first cinema.
		assertTrue("cinema list", idleUntil(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > cinemas.getHeaderViewsCount() + cinemas.getFooterViewsCount()));
		cinemas.performItemClick(null, cinemas.getHeaderViewsCount(), 0);
		CinemaDetailActivity detail = follow(main, CinemaDetailActivity.class);
		ListView shows = (ListView) detail.findViewById(R.id.ahlv_cinema_detail);
		assertTrue("show list", idleUntil(() -> shows.getAdapter() != null && shows.getAdapter().getCount() > 0));
		// Position 0 is the first show of the day in the cinema's show list.
		shows.performItemClick(null, 0, 0);
		HallSeatActivity hall = follow(detail, HallSeatActivity.class);
		// openHall returns only once drawnSeats holds, so callers can tap seats at once.
		assertTrue("seat map", idleUntil(() -> drawnSeats(hall)));
		return hall;
	}

	/**
	 * The SeatView is the first child of the SeatLayout; tapSeat and pinch work on it directly.
	 */
	static SeatView seatView(HallSeatActivity hall) {
		return (SeatView) ((SeatLayout) hall.findViewById(R.id.seatLayout)).getChildAt(0);
	}

	/** Draws the seat view (as the screen would) and tells whether the hall's taken seats have come. */
	static boolean drawnSeats(HallSeatActivity hall) {
		SeatView v = seatView(hall);
		// A width of 0 means the view has not been laid out yet, so there is nothing to draw or
		// tap.
		if (v.getWidth() == 0) {
			return false;
		}
		// Drawing into a bitmap the size of the view runs its drawing code, which the map needs
		// before taps are located.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		// The progress indicator being gone is taken as the sign that the taken seats have been
		// loaded.
		return hall.findViewById(R.id.iv_progressbar).getVisibility() == View.GONE;
	}

	/** Taps the seat at the 1-based row and cell of the drawn map. */
	static void tapSeat(HallSeatActivity hall, int row, int cell) {
		SeatView v = seatView(hall);
		// Seats are square cells of currentHeight, and the tap aims at a cell's centre: with
		// currentHeight 40, row 2, cell 3 gives x = 2*40 + 20 = 100 and y = 1*40 + 20 = 60.
		float x = (cell - 1) * v.currentHeight + v.currentHeight / 2f;
		float y = (row - 1) * v.currentHeight + v.currentHeight / 2f;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make one tap for the view's touch
		// handling.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// A short idle so the tap is handled before the caller reads the screen or taps again.
		idleUntil(() -> true, 50);
	}

	/** A request to the stand-in as another client would make it; the reply's JSON. */
	static JSONObject standIn(String route, String query) throws Exception {
		// The query is appended as is, with no encoding, so callers pass only URL-safe values such
		// as digits, letters and colons.
		java.net.URL url = new java.net.URL(BackendServer.getBaseUrl() + route + ".html?" + query);
		try (java.io.InputStream in = url.openStream()) {
			// The whole reply body is read and decoded as UTF-8 before fastjson parses it as one
			// JSON object.
			return JSON.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
		}
	}

	/**
	 * Logs in while the main screen is open: it renews the token on the login, so this waits for
	 * the renewed token before the next request.
	 */
	static void logInWithMainOpen() {
		logInWithMainOpen("13800000001");
	}

	static void logInWithMainOpen(String user) {
		// The login count is taken before logging in so settleLogin can tell the main screen's
		// renewal from the login itself.
		int before = logins();
		logIn(user, "demo123");
		settleLogin(before);
	}

	/** Once logged in, waits for the token the main screen renews (the `before` count of logins was taken first). */
	static void settleLogin(int before) {
		// The first wait is asserted: the stored login state must come on.
		assertTrue(idleUntil(() -> com.welratec.film.util.SharedPreferencesUtil.isLogin(app())));
		String first = com.welratec.film.util.SharedPreferencesUtil.getTokebn(app());
		// Two more logins than before and a token different from the first one stored mean the
		// renewal has landed; this wait is not asserted, so after 5000 ms the test goes on
		// regardless.
		idleUntil(() -> logins() >= before + 2
				&& !first.equals(com.welratec.film.util.SharedPreferencesUtil.getTokebn(app())), 5000);
	}

	static void submitSeats(HallSeatActivity hall) {
		hall.findViewById(R.id.hall_seat_submit_button).performClick();
	}

	@Test
	public void pickSeatsLogInAndGoOnToConfirm() {
		HallSeatActivity hall = openHall();
		tapSeat(hall, 1, 1);
		tapSeat(hall, 1, 2);
		String text = screenText(hall);
		// Seats read as row 排 and a two-digit cell 座, so seat 1 of row 1 shows as 1排01座.
		assertTrue(text, text.contains("1排01座") && text.contains("1排02座"));
		// Two seats of 55 each make the 110.0 total.
		assertTrue(text, text.contains("￥110.0"));
		// logged out: the submit goes to log in first
		submitSeats(hall);
		// Logged out, the first submit goes to LoginActivity instead of the confirm screen; the
		// second submit, after logging in, goes on.
		follow(hall, LoginActivity.class);
		logInWithMainOpen();
		submitSeats(hall);
		// The latest toast and the screen text are put in the failure message, since a refused
		// submit shows its reason as a toast.
		assertTrue(ShadowToast.getTextOfLatestToast() + " " + screenText(hall), idleUntil(() -> shadowOf(hall).peekNextStartedActivity() != null));
		OrderConfirmActivity confirm = follow(hall, OrderConfirmActivity.class);
		text = screenText(confirm);
		assertTrue(text, text.contains("2张   【 1排01座 1排02座 】"));
		assertTrue(text, text.contains("￥110.0"));
	}

	/** Starts the activity `from` started for a result, and hands its result back when `act` has run on it. */
	static <T extends android.app.Activity> T childForResult(android.app.Activity from, Class<T> cls,
			java.util.function.Consumer<T> act) {
		// started activities are listed app-wide: earlier ones are passed over
		org.robolectric.shadows.ShadowActivity.IntentForResult[] found = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
		// getNextStartedActivityForResult takes entries off the list, so polling passes over and
		// drops earlier non-matching requests until one for the wanted class appears.
		assertTrue(cls.getSimpleName(), idleUntil(() -> {
			org.robolectric.shadows.ShadowActivity.IntentForResult x = shadowOf(from).getNextStartedActivityForResult();
			if (x != null && cls.getName().equals(x.intent.getComponent().getClassName())) {
				// A one-element array holds the match because the lambda can only read effectively
				// final locals.
				found[0] = x;
			}
			return found[0] != null;
		}));
		org.robolectric.shadows.ShadowActivity.IntentForResult r = found[0];
		android.content.Intent started;
		// The same start is also on the plain started-activity list; draining up to and including
		// it keeps a later next call from starting the child a second time.
		do {
			started = shadowOf(from).getNextStartedActivity();
		} while (started != null && !cls.getName().equals(started.getComponent().getClassName()));
		T child = start(cls, r.intent);
		act.accept(child);
		// The act must leave the child finishing, as its result is only read after that.
		assertTrue(child.isFinishing());
		// Handing the child's result code and intent to `from` runs its result handling as if the
		// child had returned.
		shadowOf(from).receiveResult(r.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		return child;
	}

	/** Seats of the given row picked, logged in: the confirm screen. */
	static OrderConfirmActivity confirmSeats(int row, int... cells) {
		HallSeatActivity hall = openHall();
		for (int cell : cells) {
			tapSeat(hall, row, cell);
		}
		logInWithMainOpen();
		submitSeats(hall);
		OrderConfirmActivity confirm = next(hall, OrderConfirmActivity.class);
		// The mobile number is typed only after the insurance line has text, and every test that
		// uses this helper goes on from a filled number.
		idleUntil(() -> ((TextView) confirm.findViewById(R.id.insure_textview)).length() > 0);
		((TextView) confirm.findViewById(R.id.mobile_edittext)).setText("13800000001");
		return confirm;
	}

	@Test
	public void confirmWithInsuranceAndPopcornMakesTheOrder() {
		OrderConfirmActivity confirm = confirmSeats(2, 1, 2);
		// Each extra is chosen in a child screen whose result comes back to the confirm screen
		// through childForResult.
		confirm.findViewById(R.id.insure_linearlayout).performClick();
		childForResult(confirm, InsureActivity.class, insure -> {
			((TextView) insure.findViewById(R.id.name_edittext)).setText("张三");
			((TextView) insure.findViewById(R.id.borndate_textview)).setText("1990-1-1");
			((TextView) insure.findViewById(R.id.mobile_edittext)).setText("13800000001");
			LinearLayout types = (LinearLayout) insure.findViewById(R.id.insure_linearlayout);
			// The first insurance row's tick box is ticked; the form checks a type is chosen.
			types.getChildAt(0).findViewById(R.id.check_lay).performClick();
			insure.findViewById(R.id.confirm_button).performClick();
		});
		confirm.findViewById(R.id.cornpackage_linearlayout).performClick();
		childForResult(confirm, PopcornActivity.class, popcorn -> {
			LinearLayout rows = (LinearLayout) popcorn.findViewById(R.id.popcorn_linearlayout);
			rows.getChildAt(0).findViewById(R.id.check).performClick();
			// The add button raises the popcorn count from one to two, matching the two seats.
			popcorn.findViewById(R.id.add_imageview).performClick();
			popcorn.findViewById(R.id.confirm_submit_button).performClick();
		});
		String text = screenText(confirm);
		// Both extras are shown on the confirm screen from the results handed back.
		assertTrue(text, text.contains("张三,观影意外险2份") && text.contains("单人套餐2份,￥58"));
		OrderPayActivity pay = submitOrder(confirm);
		assertTrue(idleUntil(() -> ((TextView) pay.findViewById(R.id.need_pay_textview)).length() > 0));
		// 2 x 55 + insurance 2 x 2 + popcorn 2 x 29, made at the stand-in and waiting for payment
		assertEquals("￥172", ((TextView) pay.findViewById(R.id.need_pay_textview)).getText().toString());
		JSONObject order = order("900001", orderId(pay));
		assertEquals("172.00", order.getString("amount"));
		assertEquals("2", order.getString("orderStatus"));
	}

	@Test
	public void typedPopcornCountIsTheOneChosen() {
		// One seat, row 2 cell 5; the popcorn count is typed rather than tapped.
		OrderConfirmActivity confirm = confirmSeats(2, 5);
		confirm.findViewById(R.id.cornpackage_linearlayout).performClick();
		childForResult(confirm, PopcornActivity.class, popcorn -> {
			LinearLayout rows = (LinearLayout) popcorn.findViewById(R.id.popcorn_linearlayout);
			rows.getChildAt(0).findViewById(R.id.check).performClick();
			((TextView) popcorn.findViewById(R.id.popcorn_count_edittext)).setText("3");
			popcorn.findViewById(R.id.confirm_submit_button).performClick();
		});
		String text = screenText(confirm);
		assertTrue(text, text.contains("单人套餐3份,￥87"));
		// opened again with a set chosen, back asks first; "是" drops the set
		confirm.findViewById(R.id.cornpackage_linearlayout).performClick();
		childForResult(confirm, PopcornActivity.class, popcorn -> {
			pressBack(popcorn);
			// Back does not finish the screen while a set is chosen; it shows a dialog first.
			assertFalse(popcorn.isFinishing());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// The child must finish before childForResult checks it, so this waits for the
			// dialog's choice to take effect.
			idleUntil(popcorn::isFinishing);
		});
		assertFalse(screenText(confirm).contains("单人套餐3份"));
	}

	static String orderId(OrderPayActivity pay) {
		// The order id comes from the ShowDetail the pay screen was started with under "data", not
		// from the screen.
		return ((com.welratec.film.entity.ShowDetail) pay.getIntent().getSerializableExtra("data")).getSeatLockInfo().getOrderId();
	}

	/** The order as the stand-in keeps it (its OrderInfo). */
	static JSONObject order(String userId, String orderId) {
		try {
			// qryOrderStatus replies with an orderinfo array; its first entry is the order asked
			// for.
			return standIn("qryOrderStatus", "userId=" + userId + "&orderId=" + orderId).getJSONArray("orderinfo").getJSONObject(0);
		} catch (Exception e) {
			// Checked exceptions are turned into AssertionError so order can be called inside
			// idleUntil lambdas.
			throw new AssertionError(e);
		}
	}

	/** Submits the order (going on past an earlier unpaid order of the user): the pay screen. */
	static OrderPayActivity submitOrder(OrderConfirmActivity confirm) {
		confirm.findViewById(R.id.orderconfirm_submit_button).performClick();
		// The latest dialog may be an old one, so it is tapped only while showing; then it is the
		// notice of an earlier unpaid order and its positive button goes on.
		android.app.AlertDialog pending = ShadowAlertDialog.getLatestAlertDialog();
		if (pending != null && pending.isShowing()) {
			pending.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		}
		return next(confirm, OrderPayActivity.class);
	}

	/** Seats picked and confirmed: the pay screen with the order made at the stand-in. */
	static OrderPayActivity payScreen(int row, int... cells) {
		// confirmSeats, submitOrder and loaded in turn: seats picked and logged in, order made,
		// pay screen ready.
		return loaded(submitOrder(confirmSeats(row, cells)));
	}

	/** The pay screen once it shows both the pay types and the order's amount (its buttons work from then on). */
	static OrderPayActivity loaded(OrderPayActivity pay) {
		ListView types = (ListView) pay.findViewById(R.id.pay_listview);
		TextView due = (TextView) pay.findViewById(R.id.need_pay_textview);
		// relayout makes the list build its rows; more than five rows and a non-empty amount mean
		// both loads have arrived, waited for up to 30000 ms.
		boolean shown = idleUntil(() -> relayout(pay) && types.getChildCount() > 5 && due.length() > 0, 30000);
		java.util.List<String> log = BackendServer.getRequestLog();
		assertTrue(screenText(pay) + log.subList(Math.max(0, log.size() - 15), log.size()), shown);
		return pay;
	}

	/** Lays the screen out again, as the next frame would (list rows are made then). */
	static boolean relayout(android.app.Activity a) {
		View d = a.getWindow().getDecorView();
		// The decor view is measured and laid out at an exact 720 by 1280, so list rows exist as
		// children afterwards.
		d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 720, 1280);
		// It returns true so it can lead an idleUntil condition joined by &&.
		return true;
	}

	/** Draws the whole screen as the next frame would (a button without its words throws). */
	static void draw(android.app.Activity a) {
		relayout(a);
		// Drawing the whole decor view makes a drawing failure show up in the test.
		a.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
	}

	/** Taps the pay type whose name starts so, then the pay button. */
	static void payWith(OrderPayActivity pay, String name) {
		// the pay button takes one tap in 5 s
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		relayout(pay);
		ListView types = (ListView) pay.findViewById(R.id.pay_listview);
		for (int i = 0; i < types.getChildCount(); i++) {
			// Every row whose visible text starts with the name is clicked, not just the first.
			if (visibleText(types.getChildAt(i)).startsWith(name)) {
				types.getChildAt(i).performClick();
			}
		}
		// With no row matched, only the pay button is tapped, which asks for a pay type.
		pay.findViewById(R.id.confirm_submit).performClick();
	}

	/** The activity of that class started next (by `from` or the app), once it is started; others are passed over. */
	static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
		android.content.Intent[] found = new android.content.Intent[1];
		assertTrue(cls.getSimpleName() + " " + ShadowToast.getTextOfLatestToast(), idleUntil(() -> {
			// The activity's own list is read first and the app-wide one only when it is empty, so
			// starts made through the application context are found too.
			android.content.Intent i = shadowOf(from).getNextStartedActivity();
			if (i == null) {
				i = shadowOf(app()).getNextStartedActivity();
			}
			// Intents with no component, or of another class, are taken off the list and dropped.
			if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
				found[0] = i;
			}
			return found[0] != null;
		}));
		// The found intent is started as the new activity, so it gets the intent's extras.
		return start(cls, found[0]);
	}

	@Test
	public void payWithMemberCardForReal() throws Exception {
		standIn("bindZZK", "userId=900001&cardNum=ZZK30000001&payPassword=123456");
		OrderPayActivity pay = payScreen(3, 1);
		String orderId = orderId(pay);
		payWith(pay, "电影卡");
		SpiderCardActivity cards = next(pay, SpiderCardActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.lv_content);
		assertTrue(idleUntil(() -> relayout(cards) && list.getChildCount() > 0));
		assertTrue(visibleText(list), visibleText(list).contains("ZZK30000001"));
		// The first row of the card list is the bound card.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AuthenticationActivity auth = next(cards, AuthenticationActivity.class);
		// The auth screen is drawn before typing, as the screen would be shown.
		draw(auth);
		// a wrong card password is refused, the right one pays
		((TextView) auth.findViewById(R.id.pay_edittext)).setText("000000");
		auth.findViewById(R.id.pay_button).performClick();
		// The wrong password is refused with a toast, and the screen stays for a second try.
		assertTrue(idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
		((TextView) auth.findViewById(R.id.pay_edittext)).setText("123456");
		auth.findViewById(R.id.pay_button).performClick();
		OrderPayDetailActivity done = next(auth, OrderPayDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(done).contains("出票成功")));
		// Status "5" is the value the test expects once the order is paid.
		assertEquals("5", order("900001", orderId).getString("orderStatus"));
		// the pickup code of the paid order
		done.findViewById(R.id.notice_button).performClick();
		NewTicketCodeActivity codes = next(done, NewTicketCodeActivity.class);
		String code = order("900001", orderId).getString("confirmationId");
		// The pickup code is shown as its first four characters, a dash and the rest.
		assertTrue(idleUntil(() -> relayout(codes) && screenText(codes).contains(code.substring(0, 4) + "-" + code.substring(4))));
	}

	@Test
	public void payWithAccountBalanceSettingThePayPassword() {
		OrderPayActivity pay = payScreen(4, 1);
		String orderId = orderId(pay);
		// The account balance needs a pay password; user 900001 has none yet, so the SMS route
		// follows.
		payWith(pay, "蜘蛛余额");
		AuthenticationActivity auth = next(pay, AuthenticationActivity.class);
		draw(auth);
		// no pay password yet: the SMS code, then a new pay password, then the payment
		String before = BackendServer.getVerifyCode("13800000001");
		auth.findViewById(R.id.getcode_view).performClick();
		assertTrue(idleUntil(() -> BackendServer.getVerifyCode("13800000001") != null
				&& !BackendServer.getVerifyCode("13800000001").equals(before)));
		((TextView) auth.findViewById(R.id.code_edittext)).setText(BackendServer.getVerifyCode("13800000001"));
		auth.findViewById(R.id.next_button).performClick();
		// The set-password button appears only after the SMS code is accepted.
		assertTrue(idleUntil(() -> auth.findViewById(R.id.setpsd_button) != null));
		draw(auth);
		((TextView) auth.findViewById(R.id.set_edittext)).setText("112233");
		((TextView) auth.findViewById(R.id.confirm_edittext)).setText("112233");
		auth.findViewById(R.id.setpsd_button).performClick();
		OrderPayDetailActivity done = next(auth, OrderPayDetailActivity.class);
		assertEquals("5", order("900001", orderId).getString("orderStatus"));
		// the paid order's detail, the colour egg, home
		assertTrue(idleUntil(() -> screenText(done).contains("￥55.0")));
		done.findViewById(R.id.detail_layout).performClick();
		OrderDetailActivity detail = next(done, OrderDetailActivity.class);
		// The detail screen is opened from the done screen, and its buttons are tapped after, as
		// that screen is still there.
		assertTrue(idleUntil(() -> screenText(detail).contains("出票成功")));
		done.findViewById(R.id.go_button).performClick();
		ColourEggActivity egg = next(done, ColourEggActivity.class);
		String page = shadowOf((android.webkit.WebView) egg.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(page, page.startsWith(BackendServer.getBaseUrl() + "web/egg/"));
		done.findViewById(R.id.go_home).performClick();
		next(done, MainActivity.class);
	}

	@Test
	public void paymentGatewaysLeaveTheOrderUnpaid() {
		OrderPayActivity pay = payScreen(5, 1);
		String orderId = orderId(pay);
		pay.findViewById(R.id.confirm_submit).performClick();
		// The pay button with no type chosen toasts a request to choose one and starts nothing.
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		payWith(pay, "支付宝");
		// The Alipay route ends in a cancel toast here.
		assertTrue(idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast())));
		payWith(pay, "微信支付");
		// The WeChat route stops at once with a toast that WeChat is not installed.
		assertEquals("您的手机中没有安装微信5.0及以上版本", ShadowToast.getTextOfLatestToast());
		payWith(pay, "银联支付");
		// The UnionPay and Bestpay screens are started for a result and hand back an empty result
		// at once, as an untouched screen would.
		childForResult(pay, com.unionpay.uppay.PayActivity.class, up -> { });
		payWith(pay, "翼支付");
		childForResult(pay, com.bestpay.app.PaymentTask.CancelActivity.class, best -> { });
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		payWith(pay, "招商银行");
		NetPayWebView cmb = next(pay, NetPayWebView.class);
		String url = shadowOf((android.webkit.WebView) cmb.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(BackendServer.getBaseUrl() + "freeNetPlaceOrder.html?BranchID="));
		payWith(pay, "建设银行");
		BankPayActivity bank = next(pay, BankPayActivity.class);
		// Leaving the bank screen goes to the order detail, which still shows the order waiting
		// for payment.
		bank.findViewById(R.id.ll_back).performClick();
		OrderPayDetailActivity detail = next(bank, OrderPayDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(detail).contains("待支付")));
		assertEquals("2", order("900001", orderId).getString("orderStatus"));
	}

	@Test
	public void voucherPaysPartOfTheOrder() {
		OrderPayActivity pay = payScreen(6, 1);
		String orderId = orderId(pay);
		pay.findViewById(R.id.privilege_linearlayout).performClick();
		// Nested childForResult: DiActivity's result goes back to PrivilegeActivity, which must
		// then be finishing for the outer helper.
		childForResult(pay, PrivilegeActivity.class, privilege -> {
			privilege.findViewById(R.id.di_relativelayout).performClick();
			childForResult(privilege, DiActivity.class, di -> {
				// a voucher added through the dialog, then used on the order
				di.findViewById(R.id.tv_title_right).performClick();
				android.app.Dialog dialog = ShadowDialog.getLatestDialog();
				((TextView) dialog.findViewById(R.id.input_edit)).setText("dy10000001");
				dialog.findViewById(R.id.sure).performClick();
				ListView list = (ListView) di.findViewById(R.id.content_list);
				assertTrue(idleUntil(() -> relayout(di) && list.getChildCount() > 0));
				assertTrue(visibleText(list), visibleText(list).contains("DY10000001"));
				list.getChildAt(0).performClick();
				di.findViewById(R.id.confirm_textview).performClick();
				// The toast goes in the failure message, as a refused voucher shows its reason
				// there.
				assertTrue(ShadowToast.getTextOfLatestToast(), idleUntil(di::isFinishing));
			});
		});
		// 55 less the 10 yuan voucher; the voucher is used at the stand-in
		assertEquals("￥45.0", ((TextView) pay.findViewById(R.id.need_pay_textview)).getText().toString());
		assertEquals("10.00", order("900001", orderId).getString("discount"));
	}

	@Test
	public void exchangeTicketPaysWithTheSmsCode() {
		OrderPayActivity pay = payScreen(9, 1);
		String orderId = orderId(pay);
		pay.findViewById(R.id.privilege_linearlayout).performClick();
		// Here the screens are reached with next rather than childForResult, so their results are
		// not handed back.
		PrivilegeActivity privilege = next(pay, PrivilegeActivity.class);
		privilege.findViewById(R.id.tong_relativelayout).performClick();
		TongActivity tong = next(privilege, TongActivity.class);
		tong.findViewById(R.id.tv_title_right).performClick();
		android.app.Dialog add = ShadowDialog.getLatestDialog();
		((TextView) add.findViewById(R.id.input_edit)).setText("tg20000001");
		add.findViewById(R.id.sure).performClick();
		ListView list = (ListView) tong.findViewById(R.id.content_list);
		assertTrue(idleUntil(() -> relayout(tong) && list.getChildCount() > 0));
		list.getChildAt(0).performClick();
		tong.findViewById(R.id.confirm_textview).performClick();
		// Confirming the exchange ticket opens the SMS code dialog; its reference is kept for the
		// retry.
		android.app.Dialog security = ShadowDialog.getLatestDialog();
		// the SMS code sent to the bound phone is asked for: a wrong one is refused
		TextView code = (TextView) security.findViewById(R.id.et_verify);
		code.setText("0000");
		security.findViewById(R.id.tv_bottom).performClick();
		// A wrong code opens a further dialog with the error, so the latest dialog must be a new
		// one.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != security
				&& visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误")));
		String before = BackendServer.getVerifyCode("13800000001");
		security.findViewById(R.id.tv_getverify).performClick();
		assertTrue(idleUntil(() -> BackendServer.getVerifyCode("13800000001") != null
				&& !BackendServer.getVerifyCode("13800000001").equals(before)));
		// The code field of the first dialog is reused for the right code.
		code.setText(BackendServer.getVerifyCode("13800000001"));
		security.findViewById(R.id.tv_bottom).performClick();
		// The paid order's detail is started from the exchange ticket screen.
		next(tong, OrderPayDetailActivity.class);
		assertEquals("5", order("900001", orderId).getString("orderStatus"));
	}

	/** Today's show of cinema 2001, hall 2 at 13:10 (32 yuan a seat). */
	static String hall2Show() {
		// The show id is "20012", the 8-digit date of today and "1310", one string with no
		// separators.
		return "20012" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "1310";
	}

	/** An order made at the stand-in by user 3 as another device would; paid with member card 3 when asked. */
	static String standInOrder(String seats, boolean paid) throws Exception {
		// The lock reply carries the new order's id; seats are given as row:cell.
		JSONObject locked = standIn("lockSeatList", "userId=900003&mobile=13800000003&showId=" + hall2Show() + "&seats=" + seats);
		String orderId = locked.getString("orderId");
		if (paid) {
			// Payment is made with card ZZK30000003 as user 900003, so this order is paid before
			// the app sees it.
			standIn("paymentdyqOrtgk", "userId=900003&type=2&cardnumber=ZZK30000003&random=111111&orderId=" + orderId);
		}
		return orderId;
	}

	/** MainActivity, user tab, logged in as user 3. */
	static MainActivity userTab() {
		// Login is done before MainActivity starts, so the user tab opens logged in as user 3.
		logIn("13800000003", "demo123");
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		// The order entry on the user tab appears only once the tab's content is laid out.
		idleUntil(() -> main.findViewById(R.id.ll_user_order) != null);
		return main;
	}

	@Test
	public void ordersWaitingAndHistory() throws Exception {
		String paid = standInOrder("1:01", true);
		String waiting = standInOrder("1:02", false);
		MainActivity main = userTab();
		main.findViewById(R.id.ll_user_order).performClick();
		OrderListSplitActivity orders = next(main, OrderListSplitActivity.class);
		// Page 0 of the split list is the waiting orders, page 1 the history.
		View waitPage = orders.fgViewList.get(0).getView();
		assertTrue(idleUntil(() -> visibleText(waitPage).contains("待支付")));
		// the countdown of the waiting order runs
		assertTrue(idleUntil(() -> visibleText(waitPage.findViewById(R.id.over_time)).length() > 0, 3000));
		waitPage.findViewById(R.id.pay_order_btn).performClick();
		OrderPayActivity pay = next(orders, OrderPayActivity.class);
		// The pay button of the waiting page opens the pay screen for the waiting order, not the
		// paid one.
		assertEquals(waiting, orderId(pay));
		// history: the paid order and its detail
		View historyPage = orders.fgViewList.get(1).getView();
		ListView history = (ListView) historyPage.findViewById(R.id.lv_order);
		// The failure message carries the list's count and the page text.
		assertTrue(history.getCount() + visibleText(historyPage), idleUntil(() -> relayout(orders) && history.getChildCount() > 0));
		assertTrue(visibleText(history), visibleText(history).contains("出票成功"));
		history.performItemClick(history.getChildAt(0), 0, 0);
		OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
		String code = order("900003", paid).getString("confirmationId");
		// On the order detail the pickup code shows as four characters, a space and the rest.
		assertTrue(idleUntil(() -> screenText(detail).contains(code.substring(0, 4) + " " + code.substring(4))));
		// the waiting order's detail pays it too
		waitPage.findViewById(R.id.ll_order_exist).performClick();
		OrderDetailActivity waitingDetail = next(orders, OrderDetailActivity.class);
		assertTrue(idleUntil(() -> screenText(waitingDetail).contains("待支付")));
		waitingDetail.findViewById(R.id.pay_order_button).performClick();
		assertEquals(waiting, orderId(next(waitingDetail, OrderPayActivity.class)));
		// cancel the waiting order from the list; the list comes back from its first page with
		// the other waiting order
		String other = standInOrder("1:03", false);
		waitPage.findViewById(R.id.cancel_order_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "1".equals(order("900003", waiting).getString("orderStatus"))));
		// The list shows an order again, not the empty view, after it is reloaded.
		assertTrue(idleUntil(() -> waitPage.findViewById(R.id.ll_order_exist).getVisibility() == View.VISIBLE
				&& waitPage.findViewById(R.id.ll_empty).getVisibility() != View.VISIBLE));
		waitPage.findViewById(R.id.pay_order_btn).performClick();
		// The order now on the waiting page is the one made last.
		assertEquals(other, orderId(next(orders, OrderPayActivity.class)));
	}

	@Test
	public void pickupCodesOfPaidTickets() throws Exception {
		String paid = standInOrder("2:01", true);
		MainActivity main = userTab();
		main.findViewById(R.id.user_ticketcode_lay).performClick();
		NewTicketCodeActivity codes = next(main, NewTicketCodeActivity.class);
		String code = order("900003", paid).getString("confirmationId");
		// The relayout builds the pager's pages before the code is looked for.
		assertTrue(idleUntil(() -> relayout(codes) && screenText(codes).contains(code.substring(0, 4) + "-" + code.substring(4))));
		com.welratec.film.view.VerticalViewPager pager = (com.welratec.film.view.VerticalViewPager) codes.findViewById(R.id.vp_ticket_page);
		// The map link of the page on show opens the cinema map, which names the cinema.
		pager.findViewById(R.id.map_textview).performClick();
		CinemaMapActivity map = next(codes, CinemaMapActivity.class);
		assertTrue(screenText(map), screenText(map).contains("星光影城"));
	}

	@Test
	public void vouchersInTheWallet() {
		MainActivity main = userTab();
		main.findViewById(R.id.user_ticket_lay).performClick();
		MyWalletActivity wallet = next(main, MyWalletActivity.class);
		wallet.findViewById(R.id.lay_voucher).performClick();
		TicketsTabsActivity tickets = next(wallet, TicketsTabsActivity.class);
		tickets.findViewById(R.id.tv_addto).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// an expired voucher is refused, a good one is added to the available list
		((TextView) dialog.findViewById(R.id.input_edit)).setText("dy19990001");
		dialog.findViewById(R.id.sure).performClick();
		// A voucher code of an expired voucher is refused with a toast; the dialog stays open for
		// the next code.
		assertTrue(idleUntil(() -> "该券已过期".equals(ShadowToast.getTextOfLatestToast())));
		((TextView) dialog.findViewById(R.id.input_edit)).setText("dy10000002");
		dialog.findViewById(R.id.sure).performClick();
		// The added voucher shows upper case in the available list.
		assertTrue(idleUntil(() -> relayout(tickets) && screenText(tickets).contains("DY10000002")));
	}

	@Test
	public void seatRules() throws Exception {
		// a seat held by another order is shown taken and can't be picked
		String showId = "20011" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "1000";
		// User 2 locks seat 7:01 before the map loads, so it is drawn as taken.
		standIn("lockSeatList", "userId=900002&mobile=13800000002&showId=" + showId + "&seats=7:01");
		HallSeatActivity hall = openHall();
		assertEquals(showId, ((com.welratec.film.entity.FilmTimeInfo) hall.getIntent().getSerializableExtra("data")).getShowId());
		tapSeat(hall, 7, 1);
		// Tapping the taken seat picks nothing, so the screen still asks for a seat.
		assertTrue(screenText(hall).contains("您还未选择座位"));
		// at most 5 seats on the map, at most 4 in an order
		for (int cell = 2; cell <= 7; cell++) {
			tapSeat(hall, 7, cell);
		}
		assertEquals("最多可选择5个座位", ShadowToast.getTextOfLatestToast());
		logInWithMainOpen();
		submitSeats(hall);
		// Submit refuses the five picked seats, as an order takes at most four.
		assertEquals("最多只能购买4张", ShadowToast.getTextOfLatestToast());
		// a seat taken by another order after the map was drawn is refused at submit
		tapSeat(hall, 7, 2);
		// Seat 7:03 is locked by user 2 after the map was drawn, so the app does not know it is
		// taken until submit.
		standIn("lockSeatList", "userId=900002&mobile=13800000002&showId=" + showId + "&seats=7:03");
		submitSeats(hall);
		assertTrue(idleUntil(() -> "座位7排03座已被占用，请重新选择".equals(ShadowToast.getTextOfLatestToast())));
		// two fingers drawn apart open the full-size map, drawn together (one axis drifting a
		// little apart) go back to the preview
		SeatView v = seatView(hall);
		// The fingers start 50 apart and the second lifts 250 from the first: drawn apart.
		pinch(v, new float[] {100, 100, 150, 100}, new float[] {50, 100, 300, 100});
		assertFalse(v.getPreview());
		// The fingers start about 200 apart (200 across, 4 down) and lift about 50 apart (50
		// across, 6 down): drawn together though y drifts by 2.
		pinch(v, new float[] {100, 100, 300, 104}, new float[] {150, 100, 200, 106});
		assertTrue(v.getPreview());
	}

	/** Puts two fingers down at (x1, y1, x2, y2) and lifts the second where the other array says. */
	private static void pinch(SeatView v, float[] down, float[] up) {
		// ACTION_POINTER_2_DOWN and ACTION_POINTER_2_UP are events for the second pointer while
		// the first stays down.
		v.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_2_DOWN, down));
		v.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_2_UP, up));
	}

	private static MotionEvent twoFingers(int action, float[] xy) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		// The array is read as pairs: pointer 0 takes xy[0], xy[1] and pointer 1 takes xy[2],
		// xy[3], with pointer ids 0 and 1.
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// Both pointers go in one event made now, with no history, meta state or edge flags.
		return MotionEvent.obtain(t, t, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void confirmRules() {
		OrderConfirmActivity confirm = confirmSeats(8, 1);
		TextView mobile = (TextView) confirm.findViewById(R.id.mobile_edittext);
		// An empty mobile is refused before any order is made.
		mobile.setText("");
		confirm.findViewById(R.id.orderconfirm_submit_button).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		// Seven digits give the length error.
		mobile.setText("1380000");
		confirm.findViewById(R.id.orderconfirm_submit_button).performClick();
		assertEquals("手机号长度有误", ShadowToast.getTextOfLatestToast());
		confirm.findViewById(R.id.insure_linearlayout).performClick();
		InsureActivity insure = follow(confirm, InsureActivity.class);
		((TextView) insure.findViewById(R.id.mobile_edittext)).setText("13800000001");
		insure.findViewById(R.id.confirm_button).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		((TextView) insure.findViewById(R.id.name_edittext)).setText("张三");
		((TextView) insure.findViewById(R.id.borndate_textview)).setText("1990-1-1");
		insure.findViewById(R.id.confirm_button).performClick();
		// With name and birth date filled but no type ticked, the type is asked for.
		assertEquals("请选择退票险类型", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutOrdersAskToLogInThenListTheOrders() throws Exception {
		// A paid order of user 3 is made first so the order list has something to show.
		String paid = standInOrder("3:01", true);
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.nav_user_relativelayout).performClick();
		assertTrue(idleUntil(() -> main.findViewById(R.id.ll_user_order) != null));
		// Logged out, the ticket code entry opens LoginActivity; that start is taken off the list
		// so the next next finds the orders entry's login.
		main.findViewById(R.id.user_ticketcode_lay).performClick();
		next(main, LoginActivity.class);
		idleUntil(() -> true, 50);
		// the orders entry logs in, then opens the orders of the account
		main.findViewById(R.id.ll_user_order).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		// The login screen is told where to go after logging in through the fromClass extra.
		assertEquals(OrderListActivity.class.getName(), login.getIntent().getStringExtra("fromClass"));
		int before = logins();
		// Typed through the base helper, as a user would, rather than set directly.
		type(login, R.id.cetv_user_name, "13800000003");
		type(login, R.id.cetv_user_pwd, "demo123");
		login.findViewById(R.id.btn_login_submit).performClick();
		settleLogin(before);
		// the login page goes on half a second after its success
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		OrderListActivity orders = next(login, OrderListActivity.class);
		JSONObject order = order("900003", paid);
		assertTrue(idleUntil(() -> screenText(orders).contains(order.getString("filmName"))));
		String text = screenText(orders);
		assertTrue(text, text.contains(order.getString("cinemaName")) && text.contains("出票成功"));
	}

	/** Insurance taken, then its type unticked and "keep" chosen on the way back: the form asks for a type. */
	@Test
	public void keepingInsuranceWithNoTypeAsksForOne() {
		OrderConfirmActivity confirm = confirmSeats(8, 3);
		confirm.findViewById(R.id.insure_linearlayout).performClick();
		childForResult(confirm, InsureActivity.class, insure -> {
			((TextView) insure.findViewById(R.id.name_edittext)).setText("张三");
			((TextView) insure.findViewById(R.id.borndate_textview)).setText("1990-1-1");
			((TextView) insure.findViewById(R.id.mobile_edittext)).setText("13800000001");
			((LinearLayout) insure.findViewById(R.id.insure_linearlayout)).getChildAt(0).findViewById(R.id.check_lay).performClick();
			insure.findViewById(R.id.confirm_button).performClick();
		});
		confirm.findViewById(R.id.insure_linearlayout).performClick();
		InsureActivity insure = follow(confirm, InsureActivity.class);
		((LinearLayout) insure.findViewById(R.id.insure_linearlayout)).getChildAt(0).findViewById(R.id.check_lay).performClick();
		insure.findViewById(R.id.ll_back).performClick();
		// The positive button of the back dialog is the choice to keep the insurance.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(idleUntil(() -> "请选择退票险类型".equals(ShadowToast.getTextOfLatestToast())));
		// The form stays open, as no type is chosen.
		assertTrue(!insure.isFinishing());
	}

	/** Another date looked at in the change-show drawer, no show picked there: the seats go on with the show's own date. */
	@Test
	public void anotherDateInTheDrawerKeepsTheShowsDate() {
		HallSeatActivity hall = openHall();
		// The show's own date is read from the FilmTimeInfo under "data" before any other date is
		// looked at.
		String date = ((com.welratec.film.entity.FilmTimeInfo) hall.getIntent().getSerializableExtra("data")).getShowDate();
		LinearLayout dates = (LinearLayout) hall.findViewById(R.id.ll_date_view);
		assertTrue(idleUntil(() -> dates.getChildCount() > 1));
		// Child 1 is the second date in the drawer's date row.
		dates.getChildAt(1).performClick();
		idleUntil(() -> true, 200);
		tapSeat(hall, 9, 3);
		logInWithMainOpen();
		submitSeats(hall);
		OrderConfirmActivity confirm = next(hall, OrderConfirmActivity.class);
		// The confirm screen gets the ShowDetail under "data"; its date must still be the show's.
		assertEquals(date, ((com.welratec.film.entity.ShowDetail) confirm.getIntent().getSerializableExtra("data")).getShowDate());
	}

	/** An account signed up by name (no phone) binds one when the activity it picks asks for it, then makes the order. */
	@Test
	public void bindAPhoneToJoinAnActivity() {
		String userId = BackendServer.getStore().addUser("yingmi01", "demo123");
		HallSeatActivity hall = openHall();
		tapSeat(hall, 3, 5);
		// The account logs in by its name rather than a phone number.
		logInWithMainOpen("yingmi01");
		submitSeats(hall);
		OrderConfirmActivity confirm = next(hall, OrderConfirmActivity.class);
		LinearLayout activities = (LinearLayout) confirm.findViewById(R.id.bankactivity_linearlayout);
		assertTrue(idleUntil(() -> activities.getChildCount() > 0));
		// The first bank activity on the confirm screen is picked.
		activities.getChildAt(0).performClick();
		((TextView) confirm.findViewById(R.id.mobile_edittext)).setText("13900000041");
		confirm.findViewById(R.id.orderconfirm_submit_button).performClick();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("需绑定手机")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		BindingPhoneActivity bind = next(confirm, BindingPhoneActivity.class);
		assertTrue(idleUntil(() -> bind.findViewById(R.id.content).getVisibility() == View.VISIBLE));
		((TextView) bind.findViewById(R.id.et_bdphone)).setText("13900000041");
		bind.findViewById(R.id.tv_cerification_code).performClick();
		assertTrue(idleUntil(() -> BackendServer.getVerifyCode("13900000041") != null));
		((TextView) bind.findViewById(R.id.et_verification_code)).setText(BackendServer.getVerifyCode("13900000041"));
		bind.findViewById(R.id.tv_submit).performClick();
		assertTrue(idleUntil(() -> "手机号绑定成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
		// The success dialog's negative button closes the bind screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(idleUntil(bind::isFinishing));
		// back on the order, the submit goes on to payment with the activity
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		confirm.findViewById(R.id.orderconfirm_submit_button).performClick();
		OrderPayActivity pay = next(confirm, OrderPayActivity.class);
		// The order is read back for the new user and must carry an activity id.
		assertTrue(order(userId, orderId(pay)).getString("activityId").length() > 0);
	}

	/** Date tab -> a date with a film, tickets bought for it -> paid with the member card -> "post a date" back to the dates. */
	@Test
	public void dateWithTicketsPaidThenBackToTheDates() throws Exception {
		// Card ZZK30000001 is bound first, as the date's tickets are paid with it.
		standIn("bindZZK", "userId=900001&cardNum=ZZK30000001&payPassword=123456");
		MainActivity main = start(MainActivity.class, null);
		logInWithMainOpen();
		main.findViewById(R.id.tv_date_textview).performClick();
		// The date tab is ready once its list is on screen and the film info has been stored.
		assertTrue(idleUntil(() -> main.findViewById(R.id.lv_date) != null
				&& com.welratec.film.util.SharedPreferencesUtil.getAllFilmInfo(app()) != null));
		main.findViewById(R.id.btn_send_invite).performClick();
		SendDateActivity send = next(main, SendDateActivity.class);
		((TextView) send.findViewById(R.id.note_edit)).setText("看完一起吃饭");
		send.findViewById(R.id.send_buy_btn).performClick();
		BuyCinemaActivity buy = next(send, BuyCinemaActivity.class);
		String dateId = buy.getIntent().getStringExtra("dateId");
		assertTrue(standIn("getDatingWallList", "dateId=" + dateId).toJSONString().contains("看完一起吃饭"));
		ListView cinemas = (ListView) buy.findViewById(R.id.cinema_listview);
		assertTrue(idleUntil(() -> cinemas.getAdapter() != null && cinemas.getAdapter().getCount() > 0));
		// The cinema list is clicked at the header count, so the first cinema row is used as in
		// openHall.
		cinemas.performItemClick(null, cinemas.getHeaderViewsCount(), 0);
		CinemaDetailActivity detail = next(buy, CinemaDetailActivity.class);
		ListView shows = (ListView) detail.findViewById(R.id.ahlv_cinema_detail);
		assertTrue(idleUntil(() -> shows.getAdapter() != null && shows.getAdapter().getCount() > 0));
		shows.performItemClick(null, 0, 0);
		HallSeatActivity hall = next(detail, HallSeatActivity.class);
		assertTrue(idleUntil(() -> drawnSeats(hall)));
		// a date takes two seats
		tapSeat(hall, 4, 5);
		tapSeat(hall, 4, 6);
		submitSeats(hall);
		OrderConfirmActivity confirm = next(hall, OrderConfirmActivity.class);
		idleUntil(() -> ((TextView) confirm.findViewById(R.id.insure_textview)).length() > 0);
		((TextView) confirm.findViewById(R.id.mobile_edittext)).setText("13800000001");
		OrderPayActivity pay = loaded(submitOrder(confirm));
		String orderId = orderId(pay);
		payWith(pay, "电影卡");
		SpiderCardActivity cards = next(pay, SpiderCardActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.lv_content);
		assertTrue(idleUntil(() -> relayout(cards) && list.getChildCount() > 0));
		list.performItemClick(list.getChildAt(0), 0, 0);
		AuthenticationActivity auth = next(cards, AuthenticationActivity.class);
		((TextView) auth.findViewById(R.id.pay_edittext)).setText("123456");
		auth.findViewById(R.id.pay_button).performClick();
		OrderPayDetailActivity done = next(auth, OrderPayDetailActivity.class);
		assertTrue(idleUntil(() -> done.findViewById(R.id.go_send_btn).getVisibility() == View.VISIBLE));
		JSONObject order = order("900001", orderId);
		assertEquals("5", order.getString("orderStatus"));
		// The paid order carries the date id it was bought for.
		assertEquals(dateId, order.getString("dateId"));
		// "post a date" goes back to the dates: the date screen opens and closes at once
		done.findViewById(R.id.go_send_btn).performClick();
		// SendDateActivity is started again, and it must already be finishing once started.
		assertTrue(next(done, SendDateActivity.class).isFinishing());
	}
}
