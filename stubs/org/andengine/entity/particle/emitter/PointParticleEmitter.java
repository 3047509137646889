// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.emitter;

/** Emits every particle at one point. */
public class PointParticleEmitter {
	private final float mX;
	private final float mY;

	public PointParticleEmitter(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
