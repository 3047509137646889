// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
}
