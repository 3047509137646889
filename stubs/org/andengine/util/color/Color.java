// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.util.color;

/** Red, green and blue, each from 0 to 1. */
public class Color {
	public static final Color RED = new Color(1, 0, 0);
	public static final Color YELLOW = new Color(1, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color CYAN = new Color(0, 1, 1);
	public static final Color PINK = new Color(1, 0.75f, 0.8f);
	public static final Color WHITE = new Color(1, 1, 1);

	/**
	 * Holds no alpha, unlike AndEngine's Color, which has an alpha channel and setters.
	 */
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final Color pColor) {
		this(pColor.mRed, pColor.mGreen, pColor.mBlue);
	}

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}
}
