// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {
	private float mFromX;
	private float mToX;
	private float mFromY;
	private float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		this.setPath(pFromX, pToX, pFromY, pToY);
	}

	public void reset(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.mDuration = pDuration;
		this.setPath(pFromX, pToX, pFromY, pToY);
		this.reset();
	}

	private void setPath(final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		if (pPercentageDone >= 1) {
			pItem.setPosition(this.mToX, this.mToY);
		} else {
			pItem.setPosition(this.mFromX + (this.mToX - this.mFromX) * pPercentageDone,
					this.mFromY + (this.mToY - this.mFromY) * pPercentageDone);
		}
	}
}
