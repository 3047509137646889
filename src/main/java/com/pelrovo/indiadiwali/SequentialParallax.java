/*
 * Draws horizontally repeating parallax layers as one AndEngine entity. The container keeps two
 * offsets: mParallaxValue grows with time at mParallaxChangePerSecond, and mParallaxScrollValue
 * changes when the camera center moves, scaled by mParallaxScrollFactor. Each frame
 * onManagedUpdate advances both, then onManagedDraw hands every attached IParallaxEntity one of
 * them, chosen by that entity's isScrollable flag, along with the level width. ParallaxEntity
 * tiles one shape and ParallaxEntities cycles through a list of shapes until that width, or the
 * camera width when it is 0, is covered. The two item classes report a fixed slot width and center
 * their content inside it.
 */
package com.pelrovo.indiadiwali;

import android.app.Activity;
import android.graphics.Paint;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SequentialParallax extends Entity {
	/**
	 * sceneIndex is static, so this getter and the setter below read and write one value shared by
	 * every instance.
	 */
	public int getSceneIndex() {
		return sceneIndex;
	}

	public void setSceneIndex(int sceneIndex) {
		SequentialParallax.sceneIndex = sceneIndex;
	}

	// ===========================================================
	// Constants
	// ===========================================================

	public static final String TAG = "ParallaxLayer";

	// ===========================================================
	// Fields
	// ===========================================================

	private final ArrayList<IParallaxEntity> mParallaxEntities = new ArrayList<IParallaxEntity>();

	/**
	 * Offset given to non-scrollable entities; onManagedUpdate adds mParallaxChangePerSecond times
	 * the elapsed seconds each frame.
	 */
	protected float mParallaxValue;
	protected float mParallaxChangePerSecond;

	/**
	 * Converts camera movement to scroll offset: at 0.2, moving the camera center 100 px to the
	 * right lowers mParallaxScrollValue by 20.
	 */
	protected float mParallaxScrollFactor = 0.2f;
	protected float mParallaxScrollValue;

	/**
	 * 0 means entities fall back to the camera width when deciding how far to tile.
	 */
	private float mLevelWidth = 0;

	/**
	 * Last camera center X seen; starting it at the current center means the first update adds no
	 * jump.
	 */
	private float mCameraPreviousX;
	private float mCameraOffsetX;

	private Camera mCamera;
	/**
	 * Stays false with the no-argument constructor, which also leaves mCamera null; the camera is
	 * only read when this is true.
	 */
	private boolean mIsScrollable = false;

	/**
	 * onManagedDraw loops by this count rather than the list size, so attach and detach must keep
	 * it equal to the number of entries.
	 */
	private int mParallaxEntityCount;
	public static int sceneIndex;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SequentialParallax() {
		super();
	}

	public SequentialParallax(Camera camera, boolean isScrollable) {
		super();
		this.mCamera = camera;
		mIsScrollable = isScrollable;
		mCameraPreviousX = camera.getCenterX();
	}

	public SequentialParallax(Camera camera, boolean isScrollable, int levelWidth) {
		super();
		this.mCamera = camera;
		mIsScrollable = isScrollable;
		mLevelWidth = levelWidth;
		mCameraPreviousX = camera.getCenterX();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void setParallaxValue(final float pParallaxValue) {
		this.mParallaxValue = pParallaxValue;
	}

	public void setParallaxChangePerSecond(final float pParallaxChangePerSecond) {
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxScrollFactor(final float pParallaxScrollFactor) {
		this.mParallaxScrollFactor = pParallaxScrollFactor;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onManagedDraw(final GLState pGLState, final Camera pCamera) {

		// Only the superclass preDraw runs; because super.onManagedDraw is not called, children
		// attached to this entity are not drawn by this override.
		super.preDraw(pGLState, pCamera);

		final float parallaxValue = this.mParallaxValue;
		final float parallaxScrollValue = this.mParallaxScrollValue;
		final ArrayList<IParallaxEntity> parallaxEntities = this.mParallaxEntities;
		int i = 0;

		// Scrollable entities follow the camera, the others the automatic value
		for (i = 0; i < this.mParallaxEntityCount; i++) {
			if (parallaxEntities.get(i).isScrollable()) {
				parallaxEntities.get(i).onDraw(pGLState, pCamera,
						parallaxScrollValue, mLevelWidth);
			} else {
				parallaxEntities.get(i).onDraw(pGLState, pCamera,
						parallaxValue, mLevelWidth);
			}
		}

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Example: previous center 400, new center 350 gives an offset of 50, and at factor 0.2
		// the scroll value rises by 10.
		if (mIsScrollable && mCameraPreviousX != mCamera.getCenterX()) {
			mCameraOffsetX = mCameraPreviousX - mCamera.getCenterX();
			mCameraPreviousX = mCamera.getCenterX();
			mParallaxScrollValue += mCameraOffsetX * mParallaxScrollFactor;
			mCameraOffsetX = 0;
		}

		// Example: at 30 per second, a 0.016 s frame adds 0.48.
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
		// Lets the superclass run its own update step for this entity after the offsets are
		// current.
		super.onManagedUpdate(pSecondsElapsed);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void attachParallaxEntity(final IParallaxEntity pParallaxEntity) {
		// List order is draw order, so an entity attached later is drawn over earlier ones.
		this.mParallaxEntities.add(pParallaxEntity);
		this.mParallaxEntityCount++;
	}

	public boolean detachParallaxEntity(final IParallaxEntity pParallaxEntity) {
		boolean detached;

		// The count drops only if remove finds the entity; remove takes out the first equal entry,
		// so an entity attached twice needs two detaches.
		this.mParallaxEntityCount--;
		detached = this.mParallaxEntities.remove(pParallaxEntity);
		if (!detached) {
			this.mParallaxEntityCount++;
		}

		return detached;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface IParallaxEntity {

		public boolean isScrollable();

		// ===========================================================
		// Methods
		// ===========================================================

		public void onDraw(final GLState pGLState, final Camera pCamera,
				final float pParallaxValue, final float pLevelWidth);
	}

	/**
	 * Tiles a single shape across the target width, shifted by this layer's factor times the value
	 * passed in.
	 */
	public static class ParallaxEntity implements IParallaxEntity {
		// ===========================================================
		// Fields
		// ===========================================================

		final float mParallaxFactor;
		final IAreaShape mAreaShape;
		boolean mIsScrollable;
		/**
		 * Step between repeats, fixed at construction, so later changes to the shape's scale are
		 * not seen here.
		 */
		final float shapeWidthScaled;

		// ===========================================================
		// Constructors
		// ===========================================================

		public ParallaxEntity(final float pParallaxFactor,
				final IAreaShape pAreaShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
			this.mIsScrollable = false;
			this.shapeWidthScaled = this.mAreaShape.getWidthScaled();
		}

		public ParallaxEntity(final float pParallaxFactor,
				final IAreaShape pAreaShape, final boolean isScrollable) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
			this.mIsScrollable = isScrollable;
			this.shapeWidthScaled = this.mAreaShape.getWidthScaled();
		}

		/**
		 * reduceFrequency multiplies the step: a 100 px shape with 3 repeats every 300 px, leaving
		 * 200 px gaps.
		 */
		public ParallaxEntity(final float pParallaxFactor,
				final IAreaShape pAreaShape, final boolean isScrollable,
				int reduceFrequency) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShape = pAreaShape;
			this.mIsScrollable = isScrollable;
			this.shapeWidthScaled = this.mAreaShape.getWidthScaled()
					* reduceFrequency;
		}

		@Override
		public void onDraw(final GLState pGLState, final Camera pCamera,
				final float pParallaxValue, final float pLevelWidth) {

			pGLState.pushModelViewGLMatrix();

			final float pMaxWidth;
			// The multiply runs before %, and float % keeps the dividend's sign, so the offset
			// lies strictly between -step and step. Example: factor 0.5, value 450, step 200 gives
			// 225 % 200 = 25.
			final float pOffset = this.mParallaxFactor * pParallaxValue
					% this.shapeWidthScaled;
			float pCurrentMaxX = pOffset;

			if (pLevelWidth != 0) {
				pMaxWidth = pLevelWidth;
			} else {
				pMaxWidth = pCamera.getWidth();
			}

			// A positive start is moved back one step so the first copy begins at or left of 0 and
			// the left edge is covered: 25 becomes -175; a negative start such as -30 is kept.
			while (pCurrentMaxX > 0) {
				pCurrentMaxX -= this.shapeWidthScaled;
			}

			// Translations act on the matrix pushed above, and each one adds to the last.
			pGLState.translateModelViewGLMatrixf(pCurrentMaxX, 0, 0);

			// Repeat the shape until the visible width is covered
			do {

				// Example with step 200 and width 480: copies are drawn at -175, 24, 223 and 422;
				// the count then reaches 621 and the loop stops.
				this.mAreaShape.onDraw(pGLState, pCamera);
				// Each copy is placed one pixel short of the full step, so neighbours overlap by 1
				// px. The coverage count advances by the same step.
				pGLState.translateModelViewGLMatrixf(
						this.shapeWidthScaled - 1, 0, 0);

				pCurrentMaxX += this.shapeWidthScaled - 1;

			} while (pCurrentMaxX < pMaxWidth);

			// Restoring the matrix lets the next entity start from the container's own transform.
			pGLState.popModelViewGLMatrix();
		}

		@Override
		public boolean isScrollable() {
			return mIsScrollable;
		}
	}

	/**
	 * Lays a list of shapes of differing widths side by side in list order, wrapping back to the
	 * first, with no overlap between neighbours.
	 */
	public static class ParallaxEntities implements IParallaxEntity {
		// ===========================================================
		// Fields
		// ===========================================================

		final float mParallaxFactor;
		/**
		 * Kept by reference, so changes the caller makes to this list show up in later draws.
		 */
		final ArrayList<IAreaShape> mAreaShapes;
		boolean mIsScrollable;

		// ===========================================================
		// Constructors
		// ===========================================================

		public ParallaxEntities(final float pParallaxFactor,
				final ArrayList<IAreaShape> pAreaShape) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShapes = pAreaShape;
			this.mIsScrollable = false;
		}

		public ParallaxEntities(final float pParallaxFactor,
				final ArrayList<IAreaShape> pAreaShape,
				final boolean isScrollable) {
			this.mParallaxFactor = pParallaxFactor;
			this.mAreaShapes = pAreaShape;
			this.mIsScrollable = isScrollable;
		}

		@Override
		public void onDraw(final GLState pGLState, final Camera pCamera,
				final float pParallaxValue, final float pLevelWidth) {

			pGLState.pushModelViewGLMatrix();

			final float pMaxWidth;

			int j = 0;

			float pCurrentMaxX = 0;

			if (pLevelWidth != 0) {
				pMaxWidth = pLevelWidth;
			} else {
				pMaxWidth = pCamera.getWidth();
			}

			// An empty list draws nothing; the push above and the pop below still match.
			if (mAreaShapes.size() > 0) {
				// Summed on every draw, so a shape's scaled width may change between frames.
				float pShapesEntireWidth = 0f;

				for (IAreaShape shape : mAreaShapes) {
					pShapesEntireWidth += shape.getWidthScaled();
				}

				// The offset wraps over the combined width of all shapes. The step back below uses
				// that combined width too, so drawing can always start at index 0.
				final float pOffset = this.mParallaxFactor * pParallaxValue
						% pShapesEntireWidth;

				float shapeWidth = mAreaShapes.get(j).getWidthScaled();
				pCurrentMaxX = pOffset;

				// Example: widths 100 and 150 (total 250), factor 1, value 300 give offset 50 and
				// start -200; with width 300 the shapes are drawn at -200, -100, 50 and 150.
				while (pCurrentMaxX > 0) {
					pCurrentMaxX -= pShapesEntireWidth;
				}

				pGLState.translateModelViewGLMatrixf(pCurrentMaxX, 0, 0);

				// Draw the shapes one after another, cycling through the list
				do {

					this.mAreaShapes.get(j).onDraw(pGLState, pCamera);
					pGLState.translateModelViewGLMatrixf(shapeWidth, 0, 0);

					pCurrentMaxX += shapeWidth;

					j++;
					// Wraps the index so the list repeats for as long as the width is not yet
					// covered.
					j = j % mAreaShapes.size();
					shapeWidth = mAreaShapes.get(j).getWidthScaled();

				} while (pCurrentMaxX < pMaxWidth);
			}

			pGLState.popModelViewGLMatrix();
		}

		@Override
		public boolean isScrollable() {
			return mIsScrollable;
		}
	}

	/**
	 * A Sprite that reports its slot width as its scaled width, so ParallaxEntities steps by the
	 * slot rather than by the texture.
	 */
	public static class ParallaxEntitiesItemSprite extends Sprite {
		private float mXposition;
		private float mScaledWidth;

		public ParallaxEntitiesItemSprite(float pX, float pY, float pWidth,
				float pHeight, ITextureRegion mainCharTextureRegion,
				VertexBufferObjectManager pSpriteVertexBufferObject,
				float pScaledWidth, Activity context) {
			super(pX, pY, pWidth, pHeight, mainCharTextureRegion,
					pSpriteVertexBufferObject);

			mScaledWidth = pScaledWidth;

			// Center the sprite inside its slot
			mXposition = (mScaledWidth - mainCharTextureRegion.getWidth()) / 2;

			// Replaces the pX passed to super; pY is kept. Example: slot 200, texture 120 gives x
			// = 40; a texture wider than the slot gives a negative x.
			setPosition(mXposition, pY);
		}

		@Override
		public float getWidthScaled() {
			return mScaledWidth;
		}

		public float getXposition() {
			return mXposition;
		}
	}

	/**
	 * Text counterpart of ParallaxEntitiesItemSprite: reports the slot width and centers the text
	 * inside it.
	 */
	public static class ParallaxEntitiesItemText extends Text {
		private float mXposition;
		private float mScaledWidth;

		public ParallaxEntitiesItemText(int pX, int pY, Font pFont,
				String pText, TextOptions textOptions,
				VertexBufferObjectManager vertexBufferObjectManager,
				float pScaledWidth, Activity context) {
			super(pX, pY, pFont, pText, textOptions, vertexBufferObjectManager);

			mScaledWidth = pScaledWidth;

			float scale = context.getBaseContext().getResources()
					.getDisplayMetrics().density;

			// 20 dp in pixels: at density 2 this is 40 px.
			float pixelSize = scale * 20;

			// Measure the text at 20dp to center it inside its slot
			Paint textPaint = new Paint();
			textPaint.setTextSize(pixelSize);
			float textWidth = textPaint.measureText(pText);
			// Example: slot 300 and measured width 180 give x = 60.
			mXposition = (mScaledWidth - textWidth) / 2;

			setPosition(mXposition, pY);
		}

		@Override
		public float getWidthScaled() {
			return mScaledWidth;
		}

		public float getXposition() {
			return mXposition;
		}
	}
}
