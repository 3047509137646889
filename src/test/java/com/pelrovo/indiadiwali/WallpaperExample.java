/*
 * The class started is the one named in MainActivity's picker intent, so the output follows
 * whatever the launcher offers; layers are listed in scene order with the field that holds each,
 * and nothing is asserted.
 */
package com.pelrovo.indiadiwali;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the wallpaper system's part and prints what the wallpaper shows after
 * 30 seconds. Surefire's default includes skip it; run it with -Dtest=WallpaperExample.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {

	@Test
	@SuppressWarnings("unchecked")
	public void run() throws Exception {
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent picker = shadowOf(launcher).getNextStartedActivity();
		ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		System.out.println("Picker opened for " + component.flattenToShortString());

		// Class.forName loads the picker's class name; the cast assumes it extends
		// ParallaxBackgroundAnim.
		WallpaperHarness wallpaper = new WallpaperHarness(
				(Class<? extends ParallaxBackgroundAnim>) Class.forName(component.getClassName()));
		WallpaperHarness.idle(30);

		// day is true while the night set shows, as WallpaperTest checks after loading.
		boolean nightShowing = wallpaper.get("day");
		System.out.println("After 30 s at " + wallpaper.get("hour") + " h the " + (nightShowing ? "night" : "day")
				+ " set shows: " + wallpaper.sources("backgroundTexture"));
		System.out.println("Scene layers, back to front:");
		for (Entity child : wallpaper.children(Entity.class)) {
			String moved = child instanceof SequentialParallax
					? " scrolled " + ((SequentialParallax) child).mParallaxValue : "";
			System.out.println("  " + name(wallpaper, child) + " at ("
					+ child.getX() + ", " + child.getY() + ")" + (child.isVisible() ? "" : " hidden") + moved);
		}
		AnimatedSprite vehicle = wallpaper.get("vehicleSprite");
		// vindex tells which vehicle is out; the message marks 1 as the car.
		System.out.println("Vehicle " + (Integer) wallpaper.get("vindex") + " (1 is the car) at X " + vehicle.getX());
	}

	/** The wallpaper's field that holds the child, else its kind. */
	private static String name(WallpaperHarness wallpaper, Object child) throws IllegalAccessException {
		// Only fields declared on ParallaxBackgroundAnim itself are searched; a child held
		// elsewhere falls back to its class name.
		for (Field field : ParallaxBackgroundAnim.class.getDeclaredFields()) {
			field.setAccessible(true);
			// Compared by identity, so only the field holding this very object matches.
			if (field.get(wallpaper.service) == child) {
				return field.getName();
			}
		}
		// An anonymous class has an empty simple name, so its superclass names it.
		Class<?> kind = child.getClass().isAnonymousClass() ? child.getClass().getSuperclass() : child.getClass();
		return kind.getSimpleName();
	}
}
