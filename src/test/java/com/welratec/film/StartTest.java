/*
 * Checks the app's start path under Robolectric: the launcher intent must resolve to
 * WelcomeActivity, whose splash, once two seconds of main-looper time have passed, starts
 * MainActivity, and that screen must come up with its bottom navigation.
 */
package com.welratec.film;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher splash hands over to the main screen. */
public class StartTest extends AppTestBase {

	@Test
	public void launcherSplashHandsOverToMainActivity() {
		enableGps();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app().getPackageName());
		ResolveInfo info = app().getPackageManager().resolveActivity(launch, 0);
		assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);

		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// Idling the main looper for two seconds runs the splash's delayed hand-over; without it
		// no next activity has been started yet.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The intent the splash started is used as is, so MainActivity gets whatever extras the
		// splash put on it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(main.findViewById(R.id.nav_movie_textview));
	}
}
