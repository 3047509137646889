// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

/** One particle: its entity, its motion and its age. */
public class Particle<T extends Entity> {
	private final T mEntity;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler();
	private float mLifeTime;
	private float mExpireTime = -1;

	Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() {
		return this.mEntity;
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	/** Seconds after which the particle is removed; negative means never. */
	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	/** Ages and moves the particle; returns whether it has expired. */
	boolean onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		final PhysicsHandler physics = this.mPhysicsHandler;
		physics.mVelocityX += physics.mAccelerationX * pSecondsElapsed;
		physics.mVelocityY += physics.mAccelerationY * pSecondsElapsed;
		// Only the position moves; the sprite's own update is never called here, whereas
		// AndEngine's Particle also updates its entity each frame.
		this.mEntity.setPosition(this.mEntity.getX() + physics.mVelocityX * pSecondsElapsed,
				this.mEntity.getY() + physics.mVelocityY * pSecondsElapsed);
		return this.mExpireTime >= 0 && this.mLifeTime >= this.mExpireTime;
	}

	public static class PhysicsHandler {
		private float mVelocityX;
		private float mVelocityY;
		private float mAccelerationX;
		private float mAccelerationY;

		public void setVelocity(final float pVelocityX, final float pVelocityY) {
			this.mVelocityX = pVelocityX;
			this.mVelocityY = pVelocityY;
		}

		public float getVelocityX() {
			return this.mVelocityX;
		}

		public float getVelocityY() {
			return this.mVelocityY;
		}

		public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
			this.mAccelerationX = pAccelerationX;
			this.mAccelerationY = pAccelerationY;
		}
	}
}
