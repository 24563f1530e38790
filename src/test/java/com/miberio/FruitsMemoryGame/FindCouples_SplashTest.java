package com.miberio.FruitsMemoryGame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_SplashTest {

	@Test
	public void launcherOpensMenuAfterThreeSecondsAndIgnoresBack() throws Exception {
		// Started as a phone starts the app: from the manifest's launcher intent.
		Context app = RuntimeEnvironment.getApplication();
		// The test takes the activity from the launcher intent rather than naming a class, so it
		// breaks if the manifest points elsewhere.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		long start = SystemClock.uptimeMillis();
		Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		// Creating the activity and its animation move the clock a little, so the checks stand a
		// little before and after 3 s.
		splash.onBackPressed();
		// Back was pressed before this, and at 2.9 s nothing has started, so back neither skips
		// nor cancels the wait.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(start + 2900 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		// This runs to about 3.2 s, by which time the menu is open.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(FindCouples_menu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
