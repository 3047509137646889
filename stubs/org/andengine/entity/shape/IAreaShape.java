// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IAreaShape {
	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public void onDraw(final GLState pGLState, final Camera pCamera);
}
