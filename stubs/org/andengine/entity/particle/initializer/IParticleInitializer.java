// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends Entity> {
	public void onInitializeParticle(final Particle<T> pParticle);
}
