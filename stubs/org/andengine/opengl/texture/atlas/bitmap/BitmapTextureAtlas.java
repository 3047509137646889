// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** An atlas of a fixed size holding the asset paths placed in it. */
public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/**
	 * Only marks the atlas loaded; AndEngine's load hands it to the texture manager for upload to
	 * the GPU.
	 */
	public void load() {
		this.mLoaded = true;
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}

	/** Refuses a source that does not fit inside the atlas at the given place. */
	void addTextureAtlasSource(final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY
					+ ") does not fit in a " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		this.mTextureAtlasSources.add(pAssetPath);
	}
}
