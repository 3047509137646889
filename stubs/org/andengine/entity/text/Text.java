// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A text entity; nothing is measured or rendered. */
public class Text extends Entity {
	/**
	 * Ignores font, text, options; AndEngine's Text renders them.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
	}
}
