// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Sets how many seconds each particle lives. */
public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(this.mLifeTime);
	}
}
