// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept; AndEngine's options also store fullscreen, orientation and
		// resolution policy.
		this.mCamera = pCamera;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
