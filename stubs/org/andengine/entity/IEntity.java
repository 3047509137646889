// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setY(final float pY);

	public void setPosition(final float pX, final float pY);
}
