// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.util.modifier;

public interface IModifier<T> {
	public void onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
