/*
 * Resolves the launcher activity from the manifest, starts it with the same launch intent Android
 * would send, and records its screen. It then follows whatever activity the splash started and
 * records that screen too. After that it taps each navigation tab found on that screen and records
 * the screen again after each tap. write records a screen by printing its visible text and saving
 * that text and a PNG image of the window into OUT.
 */
package com.welratec.film;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric as Android
 * would, against the backend stand-in, lets the splash hand over, and writes each screen it reaches as
 * visible text and a PNG under target/screens/. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	private static final File OUT = new File("target/screens");

	@Test
	public void start() throws Exception {
		OUT.mkdirs();
		enableGps();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		// Finds the activity whose manifest entry takes ACTION_MAIN with CATEGORY_LAUNCHER in this
		// package, so the screen started is the one the manifest names and not a fixed class.
		ResolveInfo info = app().getPackageManager().resolveActivity(launch, 0);
		launch.setClassName(app(), info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		write("1-" + launcher.getSimpleName(), splash);

		// Moves the main looper's clock forward 2 s, so a handover that the splash posts with a
		// delay runs now.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// With no next activity, only the 1- files are written.
		if (next == null) {
			System.out.println("The splash started no screen.");
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
		// The condition never holds, so the looper runs for the full 3 s and replies to the
		// screen's requests can arrive.
		idleUntil(() -> false, 3000);
		write("2-" + mainClass.getSimpleName(), main);
		// tabs and names pair by index; a tab id missing from the layout is skipped, so no 3- file
		// is written for it.
		int[] tabs = { R.id.nav_cinema_textview, R.id.nav_campaign_linearlayout, R.id.tv_date_textview,
				R.id.nav_user_relativelayout, R.id.nav_movie_textview };
		String[] names = { "cinema", "activity", "date", "user", "film" };
		for (int i = 0; i < tabs.length; i++) {
			View tab = main.findViewById(tabs[i]);
			if (tab != null) {
				tab.performClick();
				idleUntil(() -> false, 2000);
				write("3-" + mainClass.getSimpleName() + "-" + names[i], main);
			}
		}
	}

	private static void write(String name, Activity a) throws IOException {
		// Runs pending main-looper work first, so the text and image show the screen's latest
		// state.
		shadowOf(Looper.getMainLooper()).idle();
		String text = screenText(a);
		System.out.println("=== " + name + " ===\n" + text);
		try (FileOutputStream o = new FileOutputStream(new File(OUT, name + ".txt"))) {
			o.write(text.getBytes(StandardCharsets.UTF_8));
		}
		View decor = a.getWindow().getDecorView();
		// createBitmap rejects a zero size, so a decor view that is not yet laid out (0×0) gives a
		// 1×1 image instead.
		int w = Math.max(1, decor.getWidth());
		int h = Math.max(1, decor.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream o = new FileOutputStream(new File(OUT, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
