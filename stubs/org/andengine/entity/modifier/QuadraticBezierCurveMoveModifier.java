// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves along the curve from point 1 to point 3 with point 2 as control. */
public class QuadraticBezierCurveMoveModifier extends EntityModifier {
	private final float mX1;
	private final float mY1;
	private final float mX2;
	private final float mY2;
	private final float mX3;
	private final float mY3;

	public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1,
			final float pX2, final float pY2, final float pX3, final float pY3) {
		super(pDuration);
		this.mX1 = pX1;
		this.mY1 = pY1;
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mX3 = pX3;
		this.mY3 = pY3;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		final float t = pPercentageDone;
		final float u = 1 - t;
		pItem.setPosition(u * u * this.mX1 + 2 * u * t * this.mX2 + t * t * this.mX3,
				u * u * this.mY1 + 2 * u * t * this.mY2 + t * t * this.mY3);
	}
}
