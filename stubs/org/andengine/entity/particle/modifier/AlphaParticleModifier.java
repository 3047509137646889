// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Fades the particle's alpha between the two ages (seconds). */
public class AlphaParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setAlpha(this.mFromAlpha);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float done = Math.max(0, Math.min(1, (pParticle.getLifeTime() - this.mFromTime) / (this.mToTime - this.mFromTime)));
		pParticle.getEntity().setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * done);
	}
}
