// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public void setDithering(final boolean pDithering) {
		// Stored only; AndEngine uses this flag to turn on dithering when rendering.
		this.mDithering = pDithering;
	}
}
