// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Spawns sprites at the emitter at a rate between the two given (per second), never more than
 * the maximum alive, runs them through the initializers and modifiers, and drops expired ones.
 */
public class SpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueCount;

	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return this.mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mParticlesSpawnEnabled) {
			final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
			this.mParticlesDueCount += rate * pSecondsElapsed;
			final int due = (int) this.mParticlesDueCount;
			this.mParticlesDueCount -= due;
			final int count = Math.min(due, this.mParticlesMaximum - this.mParticles.size());
			for (int i = 0; i < count; i++) {
				this.spawnParticle();
			}
		}
		for (final Iterator<Particle<Sprite>> it = this.mParticles.iterator(); it.hasNext();) {
			final Particle<Sprite> particle = it.next();
			final boolean expired = particle.onUpdate(pSecondsElapsed);
			for (final IParticleModifier<Sprite> modifier : this.mParticleModifiers) {
				modifier.onUpdateParticle(particle);
			}
			if (expired) {
				it.remove();
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void spawnParticle() {
		// Each spawn builds a new Sprite, whereas AndEngine's particle system reuses the particles
		// that have died.
		final Particle<Sprite> particle = new Particle<Sprite>(new Sprite(this.mParticleEmitter.getX(),
				this.mParticleEmitter.getY(), this.mTextureRegion, this.mVertexBufferObjectManager));
		this.mParticles.add(particle);
		for (final IParticleInitializer<Sprite> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<Sprite> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		for (final Particle<Sprite> particle : this.mParticles) {
			particle.getEntity().onDraw(pGLState, pCamera);
		}
	}
}
