// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Runs for a fixed duration and sets the entity's values from the elapsed fraction. */
public abstract class EntityModifier implements IModifier<IEntity> {
	protected float mDuration;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;
	private final ArrayList<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();

	public EntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	/**
	 * Returns nothing here, unlike AndEngine, whose onUpdate returns the seconds the modifier
	 * used.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float step = Math.min(pSecondsElapsed, remaining);
		// The last step lands exactly on the duration, so the values end exactly on the target.
		this.mSecondsElapsed = step == remaining ? this.mDuration : this.mSecondsElapsed + step;
		this.onManagedUpdate(step, pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
	}

	protected void onManagedInitialize(final IEntity pItem) {
		this.onSetValues(pItem, 0);
	}

	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.onSetValues(pItem, this.mSecondsElapsed / this.mDuration);
	}

	protected void onModifierFinished(final IEntity pItem) {
		for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
			listener.onModifierFinished(this, pItem);
		}
	}

	protected abstract void onSetValues(final IEntity pItem, final float pPercentageDone);
}
