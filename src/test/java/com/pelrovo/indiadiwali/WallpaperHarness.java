/*
 * The engine calls run in the system's order (create, surface size, then visible), and every later
 * call reuses that one engine. Private state is reached by walking the class chain, so fields
 * declared on superclasses work too, and any missing name fails the test as an AssertionError.
 */
package com.pelrovo.indiadiwali;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

/**
 * Plays the wallpaper system's part for the tests: starts the service, gives its engine a
 * 1080x1920 surface, makes it visible, lets time pass on the main looper and touches it in
 * surface pixels. Reads the wallpaper's own fields by reflection.
 */
class WallpaperHarness {
	static final int SURFACE_WIDTH = 1080;
	static final int SURFACE_HEIGHT = 1920;

	final ParallaxBackgroundAnim service;
	final WallpaperService.Engine engine;

	WallpaperHarness() {
		this(ParallaxBackgroundAnim.class);
	}

	WallpaperHarness(Class<? extends ParallaxBackgroundAnim> serviceClass) {
		service = Robolectric.setupService(serviceClass);
		engine = service.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, SURFACE_WIDTH, SURFACE_HEIGHT);
		engine.onVisibilityChanged(true);
	}

	static void idle(double seconds) {
		// Seconds become whole milliseconds (0.5 gives 500); idleFor runs every main-looper task
		// due in that span, including repeating ones.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Hides and shows the wallpaper again, as the home screen does. */
	void resume() {
		// Hidden and then shown again, so the wallpaper's resume path runs and re-reads its
		// options.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	private float lastX;
	private float lastY;

	/** A touch down at a point of the 800x1024 camera, given to the engine in surface pixels. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		lastX = x;
		lastY = y;
	}

	/** Lifts the finger where the last tap went down. */
	void release() {
		touch(MotionEvent.ACTION_UP, lastX, lastY);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Camera units scale to surface pixels: x by 1080/800 = 1.35 and y by 1920/1024 = 1.875,
		// so tap(85, 175) lands at (114.75, 328.125).
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * SURFACE_WIDTH / 800f, y * SURFACE_HEIGHT / 1024f, 0);
		engine.onTouchEvent(event);
		// The event goes back to the pool once the engine has handled it.
		event.recycle();
	}

	void tapCentre(Entity entity) {
		// Taps the middle of the entity's unscaled bounds.
		tap(entity.getX() + entity.getWidth() / 2, entity.getY() + entity.getHeight() / 2);
	}

	/** A sun tap long after the last one: it swaps the day and night sets. */
	void sunTap() {
		set("suntouch", 0L);
		tap(85, 175);
	}

	/** Sets the date as the wallpaper keeps it; a sun tap then re-checks the festivals. */
	void date(int date, int month, int year) {
		set("date", date);
		set("month", month);
		set("year", year);
	}

	/** A plain day's date, then sun taps until the night set shows (day is then true). */
	void plainNight() {
		// A plain date comes first, so the sun tap's festival check finds none.
		date(1, 3, 2020);
		sunTap();
		// A second tap is needed only when the first one left the day set showing.
		if (!(Boolean) get("day")) {
			sunTap();
		}
	}

	<T> T get(String name) {
		return read(service, name);
	}

	void set(String name, Object value) {
		try {
			field(service.getClass(), name).set(service, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	Scene scene() {
		return get("mScene");
	}

	<T> List<T> children(Class<T> type) {
		List<T> found = new ArrayList<T>();
		// mChildren is read directly; the filter keeps scene order, back to front.
		for (Object child : WallpaperHarness.<List<?>>read(scene(), "mChildren")) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	/** The assets an atlas field of the wallpaper holds now. */
	List<String> sources(String atlasField) {
		return read(get(atlasField), "mTextureAtlasSources");
	}

	@SuppressWarnings("unchecked")
	static <T> T read(Object target, String name) {
		try {
			return (T) field(target.getClass(), name).get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) {
		// Searches from the class itself upward, so a field on the nearest class wins over one of
		// the same name higher up.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
