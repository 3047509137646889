// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.input.touch;

/** A touch in camera coordinates; the action is a MotionEvent action. */
public class TouchEvent {
	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public int getAction() {
		return this.mAction;
	}

	public boolean isActionDown() {
		return this.mAction == android.view.MotionEvent.ACTION_DOWN;
	}
}
