// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.opengl.texture.region;

/** A grid of equal tiles; its width and height are those of one tile. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTileWidth, pTileHeight);
		this.mTileCount = pTileCount;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}
}
