/*
 * Exercises the running wallpaper end to end through WallpaperHarness: start order and option
 * re-reading, layer speeds, textures by hour, sun taps, vehicles, walkers, tap, continuous and
 * rocket fireworks, and festival greetings. Every test begins from the launcher's defaults and
 * reads the wallpaper's private fields by name, so renaming such a field breaks these tests.
 * Options a test changes are committed before the harness starts, or followed by resume(), since
 * the wallpaper reads them at those points.
 */
package com.pelrovo.indiadiwali;

import static com.pelrovo.indiadiwali.WallpaperHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private SharedPreferences prefs;

	@Before
	public void launcherWritesTheDefaults() {
		// The launcher seeds the defaults; tests then override single keys in prefs.
		Robolectric.buildActivity(MainActivity.class).setup();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Records the order in which the engine runs the wallpaper's steps. */
	public static class RecordingWallpaper extends ParallaxBackgroundAnim {
		final List<String> steps = new ArrayList<String>();

		@Override
		public EngineOptions onCreateEngineOptions() {
			// Each override logs its step before delegating, so steps lists the order in which the
			// engine calls them.
			steps.add("options");
			return super.onCreateEngineOptions();
		}

		@Override
		public void onCreateResources(IGameInterface.OnCreateResourcesCallback callback) throws Exception {
			steps.add("resources");
			super.onCreateResources(callback);
		}

		@Override
		public void onCreateScene(IGameInterface.OnCreateSceneCallback callback) throws Exception {
			steps.add("scene");
			super.onCreateScene(callback);
		}

		@Override
		public void onPopulateScene(Scene scene, IGameInterface.OnPopulateSceneCallback callback) throws Exception {
			steps.add("populate");
			super.onPopulateScene(scene, callback);
		}

		@Override
		public synchronized void onResumeGame() {
			steps.add("resume");
			super.onResumeGame();
		}
	}

	/**
	 * A burst's point is its emitter's mX and mY; points come in scene order, which is the order
	 * the bursts were attached.
	 */
	private static List<float[]> bursts(WallpaperHarness wallpaper) {
		List<float[]> points = new ArrayList<float[]>();
		for (SpriteParticleSystem burst : wallpaper.children(SpriteParticleSystem.class)) {
			Object emitter = WallpaperHarness.read(burst, "mParticleEmitter");
			points.add(new float[] { WallpaperHarness.<Float>read(emitter, "mX"), WallpaperHarness.<Float>read(emitter, "mY") });
		}
		return points;
	}

	private static List<Sprite> rockets(WallpaperHarness wallpaper) {
		List<Sprite> rockets = new ArrayList<Sprite>();
		for (Sprite sprite : wallpaper.children(Sprite.class)) {
			// Rockets are recognised only by their 20x100 size.
			if (sprite.getWidth() == 20 && sprite.getHeight() == 100) {
				rockets.add(sprite);
			}
		}
		return rockets;
	}

	@Test
	public void startRunsTheStepsInOrderAndResumeRereadsTheOptions() {
		WallpaperHarness wallpaper = new WallpaperHarness(RecordingWallpaper.class);
		assertEquals(Arrays.asList("options", "resources", "scene", "populate", "resume"),
				((RecordingWallpaper) wallpaper.service).steps);
		// 22 top-level children after populating; adding or removing a layer changes this count.
		assertEquals(22, wallpaper.children(Entity.class).size());
		assertTrue((Boolean) wallpaper.get("tapf"));

		// The preference keys differ from the fields they set: rocket becomes rocketf and eid
		// becomes showeid; the wallpaper picks them up on resume, which hides and shows it.
		prefs.edit().putBoolean("tapf", false).putBoolean("conti", true).putBoolean("rocket", true)
				.putBoolean("eid", false).commit();
		wallpaper.resume();
		assertFalse((Boolean) wallpaper.get("tapf"));
		assertTrue((Boolean) wallpaper.get("conti"));
		assertTrue((Boolean) wallpaper.get("rocketf"));
		assertFalse((Boolean) wallpaper.get("showeid"));
		assertFalse(((Sprite) wallpaper.get("eid")).isVisible());
	}

	@Test
	public void layersScrollByTheirOwnRateAndTheBeggarWalks() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		idle(10);
		// After 10 s these values imply 0, 5, 8, 8 and 10 units per second for the five layers.
		float[] expected = { 0, 50, 80, 80, 100 };
		List<SequentialParallax> layers = wallpaper.children(SequentialParallax.class);
		assertEquals(5, layers.size());
		for (int k = 0; k < layers.size(); k++) {
			assertEquals(expected[k], layers.get(k).mParallaxValue, 0.5f);
		}
		// The fourth layer is the one held in parallaxBackground.
		assertSame(wallpaper.get("parallaxBackground"), layers.get(3));
		// lm is expected near 750 - 745 * 10 / 60 = 625.8, a 745-unit move over 60 s from 750.
		assertEquals(750 - 745 * 10 / 60f, ((Entity) wallpaper.get("lm")).getX(), 1f);
	}

	@Test
	public void texturesFollowTheHourAndDayIsInvertedAfterLoading() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		int hour = wallpaper.get("hour");
		// Daytime is hours 5 to 17; day holds the opposite after loading, so it is true while the
		// night textures show.
		boolean daytime = hour >= 5 && hour < 18;
		assertEquals(!daytime, wallpaper.get("day"));
		// Each atlas holds a single asset picked by the hour.
		assertEquals(Arrays.asList(daytime ? "gfx/skyday.jpg" : "gfx/skynight.jpg"), wallpaper.sources("backgroundTexture"));
		assertEquals(Arrays.asList(daytime ? "gfx/qutubday.png" : "gfx/qutub.png"), wallpaper.sources("backgroundTexture1"));
		assertEquals(Arrays.asList(daytime ? "gfx/sun.png" : "gfx/moon.png"), wallpaper.sources("sunAtlas"));
	}

	@Test
	public void sunTapSwapsTheSetsAndASecondTapSoonAfterOpensSettings() throws InterruptedException {
		WallpaperHarness wallpaper = new WallpaperHarness();
		// Drops intents from setup, so the checks below see only what the taps start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		boolean day = wallpaper.get("day");
		List<String> sky = new ArrayList<String>(wallpaper.sources("backgroundTexture"));
		wallpaper.sunTap();
		wallpaper.release();
		assertEquals(!day, wallpaper.get("day"));
		assertFalse(sky.equals(wallpaper.sources("backgroundTexture")));
		// A single sun tap swaps the sets and starts nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// The second tap comes well inside the double-tap window, so it opens Settings instead of
		// swapping the sets back.
		Thread.sleep(50);
		wallpaper.tap(85, 175);
		wallpaper.release();
		Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		// The wallpaper is not an activity, so Settings is started in a new task.
		assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(!day, wallpaper.get("day"));
	}

	@Test
	public void vehiclesParkLeaveOnATapAndComeInTurn() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.plainNight();
		String[] regions = { "vehicleRegion3right", "vehicleRegion4", "vehicleRegion2right", "vehicleRegion5right", "vehicleRegion" };
		boolean[] fromRight = { true, false, true, false, false };
		// k runs one past the last region, so the final vehicle is only checked for parking at x
		// 300.
		for (int k = 0; k <= regions.length; k++) {
			AnimatedSprite vehicle = wallpaper.get("vehicleSprite");
			// Waits up to 45 s, a second at a time, for the vehicle to park at x 300.
			for (int s = 0; s < 45 && vehicle.getX() != 300; s++) {
				idle(1);
			}
			assertEquals(300f, vehicle.getX(), 0f);
			if (k == regions.length) {
				break;
			}
			wallpaper.tapCentre(vehicle);
			// Waits up to 25 s for the tapped vehicle to leave and be replaced in vehicleSprite.
			for (int s = 0; s < 50 && wallpaper.get("vehicleSprite") == vehicle; s++) {
				idle(0.5);
			}
			assertFalse(wallpaper.children(Entity.class).contains(vehicle));
			AnimatedSprite next = wallpaper.get("vehicleSprite");
			// vindex goes 2, 3, 4 and 5 for k 0 to 3, and wraps to 1 after the fifth.
			assertEquals(k == 4 ? 1 : k + 2, (int) (Integer) wallpaper.get("vindex"));
			// The new sprite takes its region's width and enters from the side that fromRight
			// gives.
			assertEquals(((ITextureRegion) wallpaper.get(regions[k])).getWidth(), next.getWidth(), 0f);
			assertEquals(fromRight[k], next.getX() > 300);
			assertTrue(wallpaper.children(Entity.class).contains(next));
		}
	}

	@Test
	public void kidAndVendorWalkOnlyOnceTapped() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		Entity kid = wallpaper.get("kid");
		Entity vendor = wallpaper.get("rm");
		idle(5);
		// Untapped for 5 s, neither moves from its start.
		assertEquals(150f, kid.getX(), 0f);
		assertEquals(10f, vendor.getX(), 0f);
		wallpaper.tapCentre(kid);
		wallpaper.release();
		wallpaper.tapCentre(vendor);
		wallpaper.release();
		idle(1);
		wallpaper.tapCentre(kid);
		wallpaper.tapCentre(vendor);
		idle(4);
		// The expected positions count 5 s of walking from the first taps, idle(1) plus idle(4):
		// kid 150 + 450 * 5 / 25 = 240 and vendor 10 + 1290 * 5 / 80 = 90.6, within 2.
		assertEquals(150 + 450 * 5 / 25f, kid.getX(), 2f);
		assertEquals(10 + 1290 * 5 / 80f, vendor.getX(), 2f);
	}

	@Test
	public void tapFireworksBurstInTheUpperHalfAtNightUpToSeven() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.plainNight();
		// y 700 is in the lower half of the 1024-high camera, so no burst.
		wallpaper.tap(400, 700);
		assertEquals(0, bursts(wallpaper).size());
		// Nine taps along y 200; the count stops at 7, and the bursts sit at x 200, 250 and so on
		// up to 500.
		for (int k = 0; k < 9; k++) {
			wallpaper.tap(200 + 50 * k, 200);
			wallpaper.release();
		}
		List<float[]> bursts = bursts(wallpaper);
		assertEquals(7, bursts.size());
		assertEquals(7, (int) (Integer) wallpaper.get("firecount"));
		for (int k = 0; k < 7; k++) {
			assertEquals(200 + 50 * k, bursts.get(k)[0], 1f);
			assertEquals(200, bursts.get(k)[1], 1f);
		}

		// The 2 s and 6.6 s waits are what the test allows for the spent bursts to end and be
		// removed.
		idle(2);
		wallpaper.set("stoptime", 0L); // as when the real clock passes the spawning cutoff
		idle(6.6);
		assertEquals("spent bursts are detached", 0, bursts(wallpaper).size());

		wallpaper.sunTap();
		// firecount is reset, so the limit of 7 cannot be what stops this tap.
		wallpaper.set("firecount", 0);
		wallpaper.tap(400, 200);
		assertEquals("no bursts while the day set shows", 0, bursts(wallpaper).size());
	}

	@Test
	public void tapFireworksNeedTheirOption() {
		// Committed before the harness starts, as the wallpaper reads its options at start.
		prefs.edit().putBoolean("tapf", false).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.plainNight();
		wallpaper.tap(400, 200);
		assertEquals(0, bursts(wallpaper).size());
	}

	@Test
	public void continuousFireworksBurstEveryThreeSecondsAtTheFixedPoints() {
		prefs.edit().putBoolean("conti", true).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.plainNight();
		float[][] points = { { 280, 400 }, { 250, 200 }, { 300, 400 }, { 450, 100 }, { 600, 200 } };
		// The extra 0.1 s keeps each later 3 s wait past exactly one more timer tick.
		idle(0.1);
		for (int k = 0; k < points.length; k++) {
			idle(3);
			List<float[]> bursts = bursts(wallpaper);
			assertEquals(k + 1, bursts.size());
			assertEquals(points[k][0], bursts.get(k)[0], 0f);
			assertEquals(points[k][1], bursts.get(k)[1], 0f);
		}

		// The tap burst takes firecount to 6, which its particles clear; the timer then runs on
		// through points 5 to 7, the last two in the lower half, and starts again at point 0.
		wallpaper.tap(400, 100);
		idle(12);
		List<float[]> bursts = bursts(wallpaper);
		// Five timer bursts, the tap burst, point 5 at x 500 and point 0 again make eight; points
		// 6 and 7 add none.
		assertEquals(8, bursts.size());
		assertEquals(500, bursts.get(6)[0], 0f);
		assertEquals(points[0][0], bursts.get(7)[0], 0f);
		assertEquals(points[0][1], bursts.get(7)[1], 0f);
	}

	@Test
	public void rocketsEveryTenSecondsAlternateSidesAndEndInABurst() {
		prefs.edit().putBoolean("rocket", true).commit();
		WallpaperHarness wallpaper = new WallpaperHarness();
		wallpaper.plainNight();
		// At 10.1 s the first rocket is out, starting left of the screen, and rindex has moved to
		// 1.
		idle(10.1);
		List<Sprite> rockets = rockets(wallpaper);
		assertEquals(1, rockets.size());
		Sprite left = rockets.get(0);
		assertTrue(left.getX() < 0);
		assertEquals(1, (int) (Integer) wallpaper.get("rindex"));

		// The second starts right of the 800-wide camera and rindex returns to 0, so the sides
		// alternate.
		idle(10);
		rockets = rockets(wallpaper);
		assertEquals(2, rockets.size());
		assertTrue(rockets.get(1).getX() > 800);
		assertEquals(0, (int) (Integer) wallpaper.get("rindex"));

		idle(10);
		assertFalse(wallpaper.children(Entity.class).contains(left));
		List<float[]> bursts = bursts(wallpaper);
		assertEquals(1, bursts.size());
		// The left rocket ends in a burst at x 600; the right one's, seen below, is at 50.
		assertEquals(600, bursts.get(0)[0], 0f);

		idle(2);
		wallpaper.set("stoptime", 0L); // as when the real clock passes the spawning cutoff
		idle(6.6);
		bursts = bursts(wallpaper);
		assertEquals("the spent left burst is detached, the right one still spawns", 1, bursts.size());
		assertEquals(50, bursts.get(0)[0], 0f);
	}

	@Test
	public void valentineDaysShowCoupleAndDriftingLanternsThatChangeOnATap() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		// The date must be set before the sun tap, which is when festivals are re-checked.
		wallpaper.date(10, 2, 2030);
		wallpaper.sunTap();
		Sprite couple = wallpaper.get("couple");
		Sprite lantern = wallpaper.get("heart1");
		assertTrue(couple.isVisible());
		assertTrue(lantern.isVisible());
		assertEquals(Arrays.asList("gfx/valentine/valentine.png"), wallpaper.sources("eidMubarakAtlas"));
		assertTrue(((Sprite) wallpaper.get("eid")).isVisible());

		float y = lantern.getY();
		idle(5);
		// Lanterns drift upward, y falling by more than 50 in 5 s.
		assertTrue(lantern.getY() < y - 50);

		int index = wallpaper.get("index1");
		// A tap just inside the lantern's corner moves index1 on by one, wrapping after the five
		// images in hearts.
		wallpaper.tap(lantern.getX() + 5, lantern.getY() + 5);
		wallpaper.release();
		int next = (index + 1) % 5;
		assertEquals(next, (int) (Integer) wallpaper.get("index1"));
		String[] hearts = wallpaper.get("hearts");
		assertEquals(Arrays.asList("gfx/" + hearts[next]), wallpaper.sources("heart1Atlas"));

		// Each tap on the couple toggles between its two textures.
		wallpaper.tapCentre(couple);
		wallpaper.release();
		assertEquals(Arrays.asList("gfx/valentine/couple_heart.png"), wallpaper.sources("coupleAtlas"));
		wallpaper.tapCentre(couple);
		wallpaper.release();
		assertEquals(Arrays.asList("gfx/valentine/couple.png"), wallpaper.sources("coupleAtlas"));
	}

	@Test
	public void festivalDatesPickTheirGreetingShownOnlyWithItsOption() {
		WallpaperHarness wallpaper = new WallpaperHarness();
		Sprite greeting = wallpaper.get("eid");
		Sprite image = wallpaper.get("festivalSprite");
		assertTrue(wallpaper.children(Entity.class).contains(image));
		// The expected value is a file name prefix, checked with startsWith; null marks a plain
		// date where everything is hidden.
		Object[][] dates = { { 15, 8, 2015, "independence.png" }, { 26, 1, 2015, "republic.png" },
				{ 29, 8, 2015, "rakhi_" }, { 15, 8, 2016, null } };
		for (Object[] date : dates) {
			wallpaper.date((Integer) date[0], (Integer) date[1], (Integer) date[2]);
			wallpaper.sunTap();
			boolean festival = date[3] != null;
			assertEquals(festival, wallpaper.get("isDate"));
			assertEquals(festival, greeting.isVisible());
			assertEquals(festival, image.isVisible());
			if (festival) {
				assertTrue(wallpaper.sources("eidMubarakAtlas").get(0).startsWith("gfx/" + date[3]));
			}
		}
		// After the plain date the vehicle uses the plain car texture.
		assertEquals(Arrays.asList("gfx/car_lr.png"), wallpaper.sources("vehicleTexture"));

		// With eid off the festival is still found and the vehicle still takes its festival
		// texture, but the greeting and the image stay hidden.
		prefs.edit().putBoolean("eid", false).commit();
		wallpaper.resume();
		wallpaper.date(15, 8, 2015);
		wallpaper.sunTap();
		assertTrue((Boolean) wallpaper.get("isDate"));
		assertEquals(Arrays.asList("gfx/car_lr_independence.png"), wallpaper.sources("vehicleTexture"));
		assertFalse(greeting.isVisible());
		assertFalse(image.isVisible());
	}
}
