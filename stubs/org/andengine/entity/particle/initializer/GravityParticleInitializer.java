// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Accelerates particles downwards at Earth gravity. */
public class GravityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getPhysicsHandler().setAcceleration(0, SensorManager.GRAVITY_EARTH);
	}
}
