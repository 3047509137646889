// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only one value here; AndEngine's enum also has landscape and sensor orientations.
	 */
	PORTRAIT_FIXED
}
