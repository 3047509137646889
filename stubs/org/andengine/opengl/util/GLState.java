// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

/** Keeps the model-view translation and its push/pop stack; no GL calls are made. */
public class GLState {
	private final ArrayDeque<float[]> mModelViewStack = new ArrayDeque<float[]>();
	private float[] mTranslation = new float[3];

	public void pushModelViewGLMatrix() {
		this.mModelViewStack.push(this.mTranslation.clone());
	}

	public void popModelViewGLMatrix() {
		this.mTranslation = this.mModelViewStack.pop();
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
		this.mTranslation[0] += pX;
		this.mTranslation[1] += pY;
		this.mTranslation[2] += pZ;
	}
}
