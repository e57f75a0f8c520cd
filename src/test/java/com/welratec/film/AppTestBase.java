package com.welratec.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderHttpClient;
import com.welratec.stub.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Starts a fresh backend stand-in for each test class, points the app at it, and drives screens as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

	@BeforeClass
	public static void startBackend() {
		TestBackend.start();
	}

	/** A device reports its model and release (Robolectric leaves them empty), is online and shows its status bar. */
	@Before
	public void setUpDevice() {
		if (Build.MODEL == null) {
			ShadowBuild.setModel("Robolectric");
		}
		if (Build.VERSION.RELEASE == null) {
			ShadowBuild.setVersionRelease("15");
		}
		setNetwork(true);
		showStatusBar();
	}

	/** Lets the requests a test left on their way come back while its screens stand, so no reply lands in the next test. */
	@After
	public void settleRequests() {
		AsyncHttpClient client = ReflectionHelpers.getStaticField(SpiderHttpClient.class, "client");
		ThreadPoolExecutor pool = (ThreadPoolExecutor) client.getThreadPool();
		idleUntil(() -> pool.getActiveCount() == 0, 5000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A device shows its status bar at the top, which Robolectric's screen leaves out unless asked (no public API). */
	private static void showStatusBar() {
		try {
			Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
			Object ui = ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay");
			ReflectionHelpers.callInstanceMethod(ui, "setStatusBarBehavior", ReflectionHelpers.ClassParameter.from(
					Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
					ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the device on Wi-Fi, or off every network. */
	protected static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper (and the backend's threads) until the condition holds or 10 s pass. */
	protected static boolean idleUntil(BooleanSupplier condition) {
		return idleUntil(condition, 10000);
	}

	protected static boolean idleUntil(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return condition.getAsBoolean();
	}

	/** A form post straight to the stand-in, as another device (or this user's other one) would make it: the reply. */
	protected static String post(String path, String form) throws java.io.IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendServer.getBaseUrl() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		try (java.io.InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** How often the app has logged in at the stand-in so far. */
	protected static int logins() {
		return java.util.Collections.frequency(BackendServer.getRequestLog(), "userLogin.do");
	}

	/** Waits while the app logs in again (MainActivity does on start), so later requests carry the new token. */
	protected static void settle() {
		settle(AppTestBase::logins);
	}

	/** Runs the main looper until the count has stayed the same for 300 ms. */
	protected static void settle(java.util.function.IntSupplier count) {
		int before;
		do {
			before = count.getAsInt();
			idleUntil(() -> false, 300);
		} while (count.getAsInt() != before);
	}

	/** The hardware back key, down and up, as the device sends it. */
	protected static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		return c.get();
	}

	/** The activity the given one started last, launched as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(app()).getNextStartedActivity();
		}
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
		}
		return start(expected, next);
	}

	/** Logs in through LoginActivity as a user would; the stand-in's seed user by default. */
	protected static LoginActivity logIn() {
		return logIn("13800000001", "demo123");
	}

	protected static LoginActivity logIn(String user, String password) {
		LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
		type(login, R.id.cetv_user_name, user);
		type(login, R.id.cetv_user_pwd, password);
		login.findViewById(R.id.btn_login_submit).performClick();
		if (!idleUntil(() -> SharedPreferencesUtil.isLogin(app()))) {
			throw new AssertionError("login failed: " + screenText(login));
		}
		return login;
	}

	protected static void enableGps() {
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	/** The visible text of a view tree, one text a line. */
	public static String visibleText(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				sb.append(t.toString().trim()).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	protected static String screenText(Activity a) {
		return visibleText(a.getWindow().getDecorView());
	}

	/**
	 * Taps a field and types into it. Robolectric's Activity.getCurrentFocus() reports only what
	 * the test sets, so the tapped field is set as the activity's focus too (screens hide the
	 * keyboard of getCurrentFocus() when they submit).
	 */
	protected static void type(Activity a, int id, String text) {
		View field = a.findViewById(id);
		field.requestFocus();
		shadowOf(a).setCurrentFocus(field);
		((TextView) field).setText(text);
	}

	/**
	 * ButterKnife's click guard is static and is opened again by a message posted on the main
	 * looper; a test that ends before that message runs would leave it shut for the next test.
	 */
	@Before
	public void openClickGuard() {
		ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
	}
}
