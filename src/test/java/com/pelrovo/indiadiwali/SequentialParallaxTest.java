/*
 * Tests SequentialParallax and its entity kinds with doubles for the camera and GL state.
 * MovableCamera lets a test move the centre that scrolling follows, and TrackingGLState reduces
 * the model-view matrix to an x offset with a push stack, so Shape can log where each tile lands.
 * Layer and Shape append to the shared drawn list, so each test asserts the exact draw order and
 * offsets.
 */
package com.pelrovo.indiadiwali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.pelrovo.indiadiwali.SequentialParallax.IParallaxEntity;
import com.pelrovo.indiadiwali.SequentialParallax.ParallaxEntities;
import com.pelrovo.indiadiwali.SequentialParallax.ParallaxEntitiesItemSprite;
import com.pelrovo.indiadiwali.SequentialParallax.ParallaxEntitiesItemText;
import com.pelrovo.indiadiwali.SequentialParallax.ParallaxEntity;

@RunWith(RobolectricTestRunner.class)
public class SequentialParallaxTest {

	/**
	 * Shared log of draw calls; both draw helpers clear it first and return a copy, so earlier
	 * draws never leak into a result.
	 */
	private final List<String> drawn = new ArrayList<String>();
	private final TrackingGLState gl = new TrackingGLState();
	/**
	 * Centre x 400 and width 300; the width is the right edge tiling stops at when the level width
	 * is 0.
	 */
	private final MovableCamera camera = new MovableCamera(400, 300);

	static class MovableCamera extends Camera {
		float centerX;

		MovableCamera(float centerX, float width) {
			super(0, 0, width, 100);
			this.centerX = centerX;
		}

		@Override
		public float getCenterX() {
			return centerX;
		}
	}

	static class TrackingGLState extends GLState {
		float x;
		final ArrayList<Float> stack = new ArrayList<Float>();

		@Override
		public void pushModelViewGLMatrix() {
			// Saving x on push and restoring it on pop undoes any translation made in between.
			stack.add(x);
		}

		@Override
		public void popModelViewGLMatrix() {
			x = stack.remove(stack.size() - 1);
		}

		@Override
		public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
			x += pX;
		}
	}

	class Layer implements IParallaxEntity {
		final String name;
		final boolean scrollable;

		Layer(String name, boolean scrollable) {
			this.name = name;
			this.scrollable = scrollable;
		}

		@Override
		public boolean isScrollable() {
			return scrollable;
		}

		@Override
		public void onDraw(GLState pGLState, Camera pCamera, float pValue, float pLevelWidth) {
			drawn.add(name + "@" + pValue + "/" + pLevelWidth);
		}
	}

	class Shape extends Sprite {
		final String name;

		Shape(String name, float width) {
			super(0, 0, width, 50, new TextureRegion(width, 50), new VertexBufferObjectManager());
			this.name = name;
		}

		@Override
		public void onDraw(GLState pGLState, Camera pCamera) {
			// Logs the x translation in force when this tile is drawn, which is where the entity
			// placed it.
			drawn.add(name + "@" + ((TrackingGLState) pGLState).x);
		}
	}

	private List<String> draw(IParallaxEntity entity, float value, float levelWidth) {
		drawn.clear();
		entity.onDraw(gl, camera, value, levelWidth);
		// A missing pop or a leftover translation would shift whatever is drawn next, so both are
		// checked after every entity draw.
		assertEquals("push/pop balanced", 0, gl.stack.size());
		assertEquals(0f, gl.x, 0f);
		return new ArrayList<String>(drawn);
	}

	private List<String> draw(SequentialParallax layer) {
		drawn.clear();
		layer.onDraw(gl, camera);
		return new ArrayList<String>(drawn);
	}

	@Test
	public void automaticValueGrowsByItsChangePerSecondAndLayersAreDrawnAtIt() {
		SequentialParallax layer = new SequentialParallax();
		layer.attachParallaxEntity(new Layer("a", false));
		layer.setParallaxChangePerSecond(8);
		// Two half-second updates at 8 per second add 4 each.
		layer.onUpdate(0.5f);
		layer.onUpdate(0.5f);
		assertEquals(8f, layer.mParallaxValue, 1e-5f);
		assertEquals(Arrays.asList("a@8.0/0.0"), draw(layer));
	}

	@Test
	public void scrollableLayerFollowsCameraMovesTimesItsFactor() {
		SequentialParallax layer = new SequentialParallax(camera, true);
		layer.onUpdate(0.1f);
		assertEquals(0f, layer.mParallaxScrollValue, 0f);
		camera.centerX = 450;
		// The camera moved +50 from 400; the asserted -10 means the move is scaled by 0.2 and
		// negated.
		layer.onUpdate(0.1f);
		assertEquals(-10f, layer.mParallaxScrollValue, 1e-4f);
		// With factor 0.5 the move from 450 to 410 is -40, so the value rises by 20, from -10 to
		// 10.
		layer.setParallaxScrollFactor(0.5f);
		camera.centerX = 410;
		layer.onUpdate(0.1f);
		assertEquals(10f, layer.mParallaxScrollValue, 1e-4f);

		SequentialParallax fixed = new SequentialParallax(camera, false);
		camera.centerX = 900;
		fixed.onUpdate(0.1f);
		assertEquals(0f, fixed.mParallaxScrollValue, 0f);
	}

	@Test
	public void eachEntityIsDrawnWithTheValueOfItsKindAndTheLevelWidth() {
		SequentialParallax layer = new SequentialParallax(camera, true, 4800);
		layer.attachParallaxEntity(new Layer("scroll", true));
		layer.attachParallaxEntity(new Layer("auto", false));
		layer.setParallaxValue(7);
		camera.centerX = 450;
		layer.onUpdate(0);
		// The scrollable entity gets the scroll value (-10 after the 50-unit move) and the other
		// gets the set value 7, in attach order.
		assertEquals(Arrays.asList("scroll@-10.0/4800.0", "auto@7.0/4800.0"), draw(layer));
	}

	@Test
	public void detachDrawsOnlyTheRemainingEntitiesAndKeepsTheCount() {
		SequentialParallax layer = new SequentialParallax();
		Layer a = new Layer("a", false);
		Layer b = new Layer("b", false);
		layer.attachParallaxEntity(a);
		layer.attachParallaxEntity(b);
		assertEquals(Arrays.asList("a@0.0/0.0", "b@0.0/0.0"), draw(layer));
		assertTrue(layer.detachParallaxEntity(a));
		assertEquals(Arrays.asList("b@0.0/0.0"), draw(layer));
		// Detach is true only for an attached entity; repeating it or detaching a stranger returns
		// false and leaves the list as it was.
		assertFalse(layer.detachParallaxEntity(a));
		assertFalse(layer.detachParallaxEntity(new Layer("c", false)));
		assertEquals(Arrays.asList("b@0.0/0.0"), draw(layer));
	}

	@Test
	public void parallaxEntityTilesItsShapeFromTheLeftEdgeWithOnePixelOverlap() {
		ParallaxEntity tiled = new ParallaxEntity(0.5f, new Shape("s", 100));
		// 0.5 * 250 % 100 = 25, stepped back to -75; camera width 300
		assertEquals(Arrays.asList("s@-75.0", "s@24.0", "s@123.0", "s@222.0"), draw(tiled, 250, 0));
		// 0.5 * -50 = -25 is not stepped back; tiles then step 99 (width less one pixel) and stop
		// before 300, so 272 is the last.
		assertEquals(Arrays.asList("s@-25.0", "s@74.0", "s@173.0", "s@272.0"), draw(tiled, -50, 0));
		// A level width of 500 replaces the camera width as the bound, so tiling runs on to 420.
		assertEquals(Arrays.asList("s@-75.0", "s@24.0", "s@123.0", "s@222.0", "s@321.0", "s@420.0"),
				draw(tiled, 250, 500));

		// The fourth argument scales the step to three widths: after -175 the next tile is 299 on,
		// at 124, and one more would pass 300.
		ParallaxEntity sparse = new ParallaxEntity(0.5f, new Shape("s", 100), false, 3);
		// step 300: 125 is stepped back to -175
		assertEquals(Arrays.asList("s@-175.0", "s@124.0"), draw(sparse, 250, 0));
	}

	@Test
	public void parallaxEntitiesTilesItsShapesInSequenceWithFullWidths() {
		ArrayList<IAreaShape> shapes = new ArrayList<IAreaShape>();
		shapes.add(new Shape("a", 100));
		shapes.add(new Shape("b", 60));
		shapes.add(new Shape("c", 40));
		ParallaxEntities row = new ParallaxEntities(1, shapes);
		// The row period is 100 + 60 + 40 = 200; tiles go end to end with no overlap and stop
		// before x 300, so b at 300 is not drawn.
		assertEquals(Arrays.asList("a@0.0", "b@100.0", "c@160.0", "a@200.0"), draw(row, 0, 0));
		// 150 % 200 = 150 is positive, so it is stepped back by the period to -50; c would start
		// at 310, past the bound.
		assertEquals(Arrays.asList("a@-50.0", "b@50.0", "c@110.0", "a@150.0", "b@250.0"), draw(row, 150, 0));
		// A negative remainder (-50) stays where it is; the level width 400 is the bound, so the
		// row reaches a@350.
		assertEquals(Arrays.asList("a@-50.0", "b@50.0", "c@110.0", "a@150.0", "b@250.0", "c@310.0",
				"a@350.0"), draw(row, -50, 400));

		ArrayList<IAreaShape> pair = new ArrayList<IAreaShape>();
		pair.add(new Shape("a", 100));
		pair.add(new Shape("b", 50));
		// 120 % 150 steps back by the whole 150, so the row moves on smoothly from a@-31 at 119
		assertEquals(Arrays.asList("a@-31.0", "b@69.0", "a@119.0", "b@219.0", "a@269.0"), draw(new ParallaxEntities(1, pair), 119, 0));
		assertEquals(Arrays.asList("a@-30.0", "b@70.0", "a@120.0", "b@220.0", "a@270.0"), draw(new ParallaxEntities(1, pair), 120, 0));

		// With no shapes there is no period and nothing is drawn.
		assertEquals(Arrays.asList(), draw(new ParallaxEntities(1, new ArrayList<IAreaShape>()), 150, 0));
	}

	@Test
	public void slotItemsCentreThemselvesInTheirSlot() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		VertexBufferObjectManager vbom = new VertexBufferObjectManager();

		ParallaxEntitiesItemSprite sprite = new ParallaxEntitiesItemSprite(5, 30, 60, 45,
				new TextureRegion(60, 50), vbom, 100, activity);
		// x is (slot 100 - texture 60) / 2 = 20, and the first argument 5 does not enter it; y
		// stays 30 and the scaled width equals the slot.
		assertEquals(20f, sprite.getX(), 0f);
		assertEquals(30f, sprite.getY(), 0f);
		assertEquals(100f, sprite.getWidthScaled(), 0f);
		assertEquals(45f, sprite.getHeight(), 0f);

		Paint paint = new Paint();
		// 20 dp is converted to pixels with the display density, so the expected x is (300 -
		// width) / 2 for the text at that size.
		paint.setTextSize(20 * activity.getResources().getDisplayMetrics().density);
		float textWidth = paint.measureText("Happy Diwali");
		ParallaxEntitiesItemText text = new ParallaxEntitiesItemText(5, 30, new Font(),
				"Happy Diwali", new TextOptions(), vbom, 300, activity);
		assertEquals((300 - textWidth) / 2, text.getX(), 1e-3f);
		assertEquals(30f, text.getY(), 0f);
		assertEquals(300f, text.getWidthScaled(), 0f);
	}
}
