// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one tile at a time; an animation steps through tiles with elapsed time. */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private long mAnimationTotalMillis;
	private int[] mFrames;
	private boolean mLoop;
	private float mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** Loops over all tiles, each shown for the given milliseconds. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[this.mTileCount];
		Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, this.mTileCount - 1, true);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.startAnimation(pFrameDurations, frames, pLoop);
	}

	/** Loops over the given tiles. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.startAnimation(pFrameDurations, pFrames, true);
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	/**
	 * This stub accepts frame durations of any length, unlike AndEngine, which throws an
	 * IllegalArgumentException when the number of durations differs from the number of frames.
	 */
	private void startAnimation(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mAnimationTotalMillis = 0;
		for (final long duration : pFrameDurations) {
			this.mAnimationTotalMillis += duration;
		}
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFrames[0];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			final long total = this.mAnimationTotalMillis;
			this.mAnimationMillis += pSecondsElapsed * 1000;
			if (this.mAnimationMillis >= total && !this.mLoop) {
				this.stopAnimation(this.mFrames[this.mFrames.length - 1]);
			} else {
				this.mAnimationMillis %= total;
				long millis = (long) this.mAnimationMillis;
				int frame = 0;
				while (millis >= this.mFrameDurations[frame]) {
					millis -= this.mFrameDurations[frame];
					frame++;
				}
				this.mCurrentTileIndex = this.mFrames[frame];
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
