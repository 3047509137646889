// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine.camera;

public class Camera {
	private final float mX;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		// The y argument is dropped here, unlike AndEngine's Camera, which keeps it.
		this.mX = pX;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mX + this.mWidth / 2;
	}
}
