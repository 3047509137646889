// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

/** Picks a velocity in the given ranges and hands it to the three-argument method. */
public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinVelocityX;
	private final float mMaxVelocityX;
	private final float mMinVelocityY;
	private final float mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX,
			final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onInitializeParticle(pParticle,
				this.mMinVelocityX + (float) Math.random() * (this.mMaxVelocityX - this.mMinVelocityX),
				this.mMinVelocityY + (float) Math.random() * (this.mMaxVelocityY - this.mMinVelocityY));
	}

	public void onInitializeParticle(final Particle<T> pParticle, final float pVelocityX, final float pVelocityY) {
		pParticle.getPhysicsHandler().setVelocity(pVelocityX, pVelocityY);
	}
}
