/*
 * Checks what launching MainActivity does under Robolectric: the first start writes default
 * preference values, a later start leaves values the user changed, and each start opens the live
 * wallpaper picker preset to ParallaxBackgroundAnim and finishes.
 */
package com.pelrovo.indiadiwali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * The launcher and the test both use the application's default preferences, so a write by one
	 * is seen by the other.
	 */
	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void firstLaunchWritesDefaultsOnceAndLaterLaunchKeepsUserValues() {
		Robolectric.buildActivity(MainActivity.class).setup();
		SharedPreferences prefs = prefs();
		assertTrue(prefs.getBoolean("set", false));
		assertTrue(prefs.getBoolean("time", false));
		assertFalse(prefs.getBoolean("tap", true));
		assertTrue(prefs.getBoolean("tapf", false));
		assertFalse(prefs.getBoolean("conti", true));
		assertFalse(prefs.getBoolean("rocket", true));

		// Both flags are flipped from their defaults, so a rewrite of defaults on the second
		// launch would be caught; commit writes them before that launch.
		prefs.edit().putBoolean("conti", true).putBoolean("tapf", false).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(prefs.getBoolean("conti", false));
		assertFalse(prefs.getBoolean("tapf", true));
	}

	@Test
	public void launchOpensThePickerWithTheWallpaperAndFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
		// The extra names this package and the wallpaper class, so the picker preselects that
		// wallpaper.
		assertEquals(new ComponentName("com.pelrovo.indiadiwali", ParallaxBackgroundAnim.class.getName()),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}
}
