// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();

	public float getHeight();
}
