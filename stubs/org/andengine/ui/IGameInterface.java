// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** The game's creation steps, each handing over to the next through its callback. */
public interface IGameInterface {
	public EngineOptions onCreateEngineOptions();

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	public void onResumeGame();

	public void onPauseGame();

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished() throws Exception;
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene) throws Exception;
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished() throws Exception;
	}
}
