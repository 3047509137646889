// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final float mMinScale;
	private final float mMaxScale;

	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		this.mMinScale = pMinScale;
		this.mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setScale(this.mMinScale + (float) Math.random() * (this.mMaxScale - this.mMinScale));
	}
}
