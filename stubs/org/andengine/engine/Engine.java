// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class Engine {
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	/** One frame of game time: the engine's handlers, then the scene. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	public void onDraw(final GLState pGLState) {
		if (this.mScene != null) {
			this.mScene.onDraw(pGLState, this.mCamera);
		}
	}

	/** Stretches surface pixels over the camera (fill policy) and hands the touch to the scene. */
	public void onTouchEvent(final MotionEvent pEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (this.mScene != null) {
			this.mScene.onSceneTouchEvent(new TouchEvent(pEvent.getX() * this.mCamera.getWidth() / pSurfaceWidth,
					pEvent.getY() * this.mCamera.getHeight() / pSurfaceHeight, pEvent.getActionMasked()));
		}
	}
}
