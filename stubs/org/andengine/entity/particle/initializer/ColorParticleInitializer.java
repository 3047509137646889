// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.color.Color;

/** Gives each particle a colour picked channel by channel between the two colours. */
public class ColorParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	private final Color mMinColor;
	private final Color mMaxColor;

	public ColorParticleInitializer(final Color pMinColor, final Color pMaxColor) {
		this.mMinColor = pMinColor;
		this.mMaxColor = pMaxColor;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setColor(new Color(pick(this.mMinColor.getRed(), this.mMaxColor.getRed()),
				pick(this.mMinColor.getGreen(), this.mMaxColor.getGreen()),
				pick(this.mMinColor.getBlue(), this.mMaxColor.getBlue())));
	}

	private static float pick(final float pMin, final float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}
}
