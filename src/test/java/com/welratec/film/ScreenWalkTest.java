package com.welratec.film;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.loopj.android.http.AsyncHttpClient;
import com.welratec.film.util.SharedPreferencesUtil;
import com.welratec.film.util.SpiderHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * On a phone of 360 by 740 dp, walks from the launcher by touch, signed out and then signed in:
 * every control a screen shows is tapped once, and each screen, dialog or pop-up it opens, up to three
 * screens from the main one, is checked. A control fails when it is 0 px, off the screen (and not in
 * something that scrolls) or covered where a touch would land. Each screen's views, with their size
 * and place, and a picture go to target/walk/.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

	private static final File OUT = new File("target/walk");
	private static final int DEPTH = 3;

	private final Map<String, String> faults = new LinkedHashMap<>();
	private final Set<String> seen = new HashSet<>();
	private final Set<View> checkedWindows = new HashSet<>();
	private final Deque<Object[]> queue = new ArrayDeque<>();
	private String phase;
	private static volatile long busySince;

	/**
	 * Frames come as time passes (the barrage room lays itself out again on each layout). The test's
	 * clock stands still while the main looper runs, and a pull-to-refresh frame re-posts its
	 * scroll check till its animation's time is up, so starting a screen or a tap may never come back.
	 * When one runs for over a second, time moves on by five seconds, as it does on a phone.
	 */
	@Before
	public void moveTimeWhenStuck() {
		ShadowChoreographer.setPaused(true);
		Thread clock = new Thread(() -> {
			while (true) {
				sleep(50);
				if (busySince != 0 && System.currentTimeMillis() - busySince > 1000) {
					busySince = System.currentTimeMillis();
					ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
				}
			}
		});
		clock.setDaemon(true);
		clock.start();
	}

	@Test
	public void everyControlWithinThreeScreensCanBeTapped() throws Exception {
		OUT.mkdirs();
		enableGps();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app(), WelcomeActivity.class.getName());
		Activity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		phase = "out";
		check("Welcome", "out-Welcome", splash.getWindow().getDecorView());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent main = shadowOf(splash).getNextStartedActivity();
		walkFrom(main);
		signIn();
		phase = "in";
		walkFrom(main);
		assertTrue(seen.size() + " screens, faults:\n" + String.join("\n", faults.values()), faults.isEmpty());
	}

	/** Signs in on the sign-in screen as a user does (the base class's logIn waits on a clock that stands still here). */
	private static void signIn() {
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(app(), LoginActivity.class)).setup();
		type(login.get(), R.id.cetv_user_name, "13800000001");
		type(login.get(), R.id.cetv_user_pwd, "demo123");
		login.get().findViewById(R.id.btn_login_submit).performClick();
		for (int i = 0; i < 20 && !SharedPreferencesUtil.isLogin(app()); i++) {
			settleScreen();
		}
		assertTrue("signed in", SharedPreferencesUtil.isLogin(app()));
		login.pause().stop().destroy();
		settleScreen();
	}

	/** The base class idles the looper till it is empty, which a standing pull-to-refresh frame never lets happen. */
	@After
	@Override
	public void settleRequests() {
		settleScreen();
	}

	private void walkFrom(Intent first) {
		queue.add(new Object[] { first, 0 });
		while (!queue.isEmpty()) {
			Object[] next = queue.poll();
			Intent intent = (Intent) next[0];
			int depth = (Integer) next[1];
			Class<? extends Activity> cls = screenClass(intent);
			if (cls == null || !seen.add(phase + ":" + cls.getSimpleName())) {
				continue;
			}
			explore(cls, intent, depth);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(Intent intent) {
		if (intent == null || intent.getComponent() == null
				|| !intent.getComponent().getPackageName().equals(app().getPackageName())) {
			return null;
		}
		try {
			Class<?> c = Class.forName(intent.getComponent().getClassName());
			return Activity.class.isAssignableFrom(c) ? (Class<? extends Activity>) c : null;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * Taps every control the screen shows, once, checking the screen and whatever each tap opens. A tap
	 * that closes the screen (back, or done) opens it again for the controls still to tap.
	 */
	private void explore(Class<? extends Activity> cls, Intent intent, int depth) {
		String name = phase + "-" + cls.getSimpleName();
		Set<String> tapped = new HashSet<>();
		int taps = 0;
		for (int opened = 0; opened < 8 && taps < 80; opened++) {
			ActivityController<? extends Activity> screen;
			try {
				screen = Robolectric.buildActivity(cls, intent);
				busySince = System.currentTimeMillis();
				screen.setup();
			} catch (Throwable t) {
				System.out.println("walk: " + name + " did not start: " + t);
				return;
			}
			settleScreen();
			Activity a = screen.get();
			View root = a.getWindow().getDecorView();
			if (opened == 0) {
				check(name, name, root);
			}
			View control = null;
			for (; taps < 80 && !a.isFinishing(); taps++) {
				control = null;
				for (View v : controls(root)) {
					if (tapped.add(key(v))) {
						control = v;
						break;
					}
				}
				if (control == null) {
					break;
				}
				try {
					busySince = System.currentTimeMillis();
					tap(control);
				} catch (Throwable t) {
					System.out.println("walk: " + name + " " + key(control) + " threw " + t);
				}
				settleScreen();
				checkNewWindows(name, name + "-" + taps);
				if (!a.isFinishing()) {
					check(name, name + "-" + taps, root);
				}
				Intent started;
				while ((started = nextStarted(a)) != null) {
					if (depth < DEPTH) {
						queue.add(new Object[] { started, depth + 1 });
					}
				}
			}
			try {
				screen.pause().stop().destroy();
			} catch (Throwable t) {
				System.out.println("walk: " + name + " did not close: " + t);
			}
			settleScreen();
			if (control == null) {
				return;
			}
		}
	}

	private static Intent nextStarted(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i != null ? i : shadowOf(app()).getNextStartedActivity();
	}

	private static void tap(View v) {
		ViewParent p = v.getParent();
		if (!v.hasOnClickListeners() && p instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) p;
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		} else {
			v.performClick();
		}
	}

	/**
	 * Lets the requests a tap made come back and the screen take their replies. The main looper runs a
	 * bounded number of tasks at a time: a pull-to-refresh frame re-posts its scroll check for as long as
	 * the clock, which stands still here, keeps its animation going.
	 */
	private static void settleScreen() {
		busySince = 0;
		AsyncHttpClient client = ReflectionHelpers.getStaticField(SpiderHttpClient.class, "client");
		ThreadPoolExecutor pool = (ThreadPoolExecutor) client.getThreadPool();
		long end = System.currentTimeMillis() + 5000;
		int rounds = 0;
		do {
			ShadowSystemClock.advanceBy(Duration.ofMillis(17));
			runTasks();
			sleep(20);
		} while (++rounds < 5 || pool.getActiveCount() > 0 && System.currentTimeMillis() < end);
		runTasks();
	}

	private static void runTasks() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
			looper.runOneTask();
		}
		if (!looper.isIdle()) {
			ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Checks each dialog or pop-up window that is open now and was not checked before, then closes it. */
	private void checkNewWindows(String screen, String file) {
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (View root : new ArrayList<>(roots)) {
			Object owner = owner(root);
			if (owner instanceof Activity || !checkedWindows.add(root)) {
				continue;
			}
			String window = owner == null ? "window" : owner.getClass().getSimpleName();
			check(screen + " " + window, file + "-" + window, root);
			if (owner instanceof Dialog) {
				((Dialog) owner).dismiss();
			} else if (owner instanceof PopupWindow) {
				((PopupWindow) owner).dismiss();
			}
			runTasks();
		}
	}

	private static Object owner(View root) {
		try {
			Window w = ReflectionHelpers.getField(root, "mWindow");
			return w.getCallback();
		} catch (RuntimeException notDecor) {
			try {
				return ReflectionHelpers.getField(root, "this$0");
			} catch (RuntimeException e) {
				return null;
			}
		}
	}

	/** A short list is a menu, each row a way in of its own; a longer one lists things alike. */
	private static boolean isMenu(AdapterView<?> list) {
		return list.getCount() <= 12;
	}

	/** The controls a window shows, in the order a reader meets them; of a list that is no menu only its first row. */
	private static List<View> controls(View root) {
		List<View> out = new ArrayList<>();
		collectControls(root, out);
		return out;
	}

	private static void collectControls(View v, List<View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.isClickable() && v.isEnabled() && !(v instanceof AdapterView) && !(v.getParent() instanceof AdapterView)) {
			out.add(v);
		}
		if (v instanceof AdapterView && ((AdapterView<?>) v).getOnItemClickListener() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				if (list.getPositionForView(row) >= 0 && row.isEnabled()) {
					out.add(row);
					if (!isMenu(list)) {
						break;
					}
				}
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectControls(g.getChildAt(i), out);
			}
		}
	}

	/** A control's name: its id, or its place under the nearest parent with an id; rows of a list that is no menu share one. */
	private static String key(View v) {
		StringBuilder path = new StringBuilder();
		View at = v;
		while (at != null) {
			ViewParent p = at.getParent();
			if (p instanceof AdapterView || p instanceof RecyclerView) {
				path.setLength(0);
				path.append("row");
				if (p instanceof AdapterView && isMenu((AdapterView<?>) p)) {
					path.append(((AdapterView<?>) p).getPositionForView(at));
				}
			} else if (at.getId() != View.NO_ID && path.indexOf("#") < 0) {
				path.insert(0, "#" + idName(at) + "/");
			} else if (p instanceof ViewGroup && path.indexOf("#") < 0) {
				path.insert(0, ((ViewGroup) p).indexOfChild(at) + "/");
			}
			at = p instanceof View ? (View) p : null;
		}
		return path + v.getClass().getSimpleName();
	}

	private static String idName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return String.valueOf(v.getId());
		}
	}

	/** Writes the window's views and picture, and notes each control that a user can't see whole or reach. */
	private void check(String screen, String name, View root) {
		ShadowSystemClock.advanceBy(Duration.ofMillis(17));
		runTasks();
		Rect area = new Rect();
		View content = root.findViewById(android.R.id.content);
		if (content != null && owner(root) instanceof Activity) {
			content.getGlobalVisibleRect(area);
		} else {
			area.set(onScreen(root));
			area.intersect(0, 0, root.getResources().getDisplayMetrics().widthPixels,
					root.getResources().getDisplayMetrics().heightPixels);
		}
		try (PrintWriter w = new PrintWriter(new FileOutputStream(new File(OUT, name + ".txt")))) {
			describe(root, "", w);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		picture(name, root);
		for (View c : controls(root)) {
			Rect r = onScreen(c);
			String what = screen + ": " + key(c);
			String at = " " + r.toShortString() + " (" + name + ")";
			if (r.width() == 0 || r.height() == 0) {
				faults.putIfAbsent(what, what + " is 0 px" + at);
			} else if (scroller(c) == null && !area.contains(r)) {
				faults.putIfAbsent(what, what + " is off the screen " + area.toShortString() + at);
			} else if (area.contains(r.centerX(), r.centerY()) && visibleAt(c, r.centerX(), r.centerY())) {
				View hit = hit(root, r.centerX(), r.centerY());
				View scroller = scroller(c);
				boolean scrollsFree = hit != null && scroller != null && !within(hit, scroller)
						&& (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1));
				if (hit == null || !within(hit, c) && hit != c.getParent() && !key(hit).equals(key(c)) && !scrollsFree) {
					faults.putIfAbsent(what, what + " is covered by " + (hit == null ? "nothing that takes the touch" : key(hit)) + at);
				}
			}
		}
	}

	private static boolean visibleAt(View v, int x, int y) {
		Rect seenPart = new Rect();
		return v.getGlobalVisibleRect(seenPart) && seenPart.contains(x, y);
	}

	/** Where a view stands in its window (the test's windows are not placed by gravity as a phone's are). */
	private static Rect onScreen(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
	}

	private static View scroller(View v) {
		for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
			if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
					|| p instanceof RecyclerView || p instanceof ViewPager || p instanceof WebView
					|| ((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1)
					|| ((View) p).canScrollHorizontally(1) || ((View) p).canScrollHorizontally(-1)) {
				return (View) p;
			}
		}
		return null;
	}

	private static boolean within(View v, View ancestor) {
		for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
			if (at == ancestor) {
				return true;
			}
		}
		return false;
	}

	/** The view a touch at the point lands on: the topmost one there that takes touches, as Android dispatches it. */
	private static View hit(View v, int x, int y) {
		if (v.getVisibility() != View.VISIBLE || !onScreen(v).contains(x, y)) {
			return null;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			List<View> order = new ArrayList<>();
			for (int i = 0; i < g.getChildCount(); i++) {
				order.add(g.getChildAt(i));
			}
			order.sort((a, b) -> Float.compare(b.getZ(), a.getZ()));
			for (int i = order.size() - 1; i >= 0; i--) {
				View child = order.get(i);
				View h = hit(child, x, y);
				if (h != null) {
					return h;
				}
			}
		}
		boolean takes = v.isClickable() || v.isLongClickable() || v instanceof ScrollView || v instanceof AbsListView
				|| v instanceof RecyclerView || v instanceof ViewPager || v instanceof WebView || v instanceof EditText;
		return takes ? v : null;
	}

	private static void describe(View v, String indent, PrintWriter w) {
		Rect r = onScreen(v);
		String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
		w.println(indent + v.getClass().getSimpleName() + (v.getId() != View.NO_ID ? " #" + idName(v) : "") + " "
				+ r.toShortString() + " " + r.width() + "x" + r.height()
				+ (v.getVisibility() == View.VISIBLE ? "" : v.getVisibility() == View.GONE ? " gone" : " invisible") + text);
		if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), indent + "  ", w);
			}
		}
	}

	private static void picture(String name, View root) {
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream(new File(OUT, name + ".png"))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
