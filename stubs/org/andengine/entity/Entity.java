// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * Scene graph node. Lists are walked over copies, so children, modifiers and handlers may be
 * added or removed from inside an update.
 */
public class Entity implements IEntity {
	private static final Comparator<Entity> Z_INDEX_COMPARATOR = new Comparator<Entity>() {
		@Override
		public int compare(final Entity pA, final Entity pB) {
			return Integer.compare(pA.mZIndex, pB.mZIndex);
		}
	};

	private float mX;
	private float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mAlpha = 1;
	private Color mColor = Color.WHITE;
	private boolean mVisible = true;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IModifier<IEntity>> mEntityModifiers = new ArrayList<IModifier<IEntity>>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setY(final float pY) {
		this.mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.mScale;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final Color pColor) {
		this.mColor = pColor;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	/**
	 * AndEngine throws when the entity already has a parent; this stub reparents it silently and
	 * leaves it in the old parent's list as well.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public void detachChild(final Entity pEntity) {
		if (this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
		}
	}

	public void detachSelf() {
		if (this.mParent != null) {
			this.mParent.detachChild(this);
		}
	}

	public void sortChildren() {
		this.sortChildren(true);
	}

	/** Stable sort by z index; always sorts at once. */
	public void sortChildren(final boolean pImmediate) {
		Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
	}

	/** A modifier registered twice is updated twice each frame. */
	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void unregisterEntityModifier(final IModifier<IEntity> pEntityModifier) {
		this.mEntityModifiers.remove(pEntityModifier);
	}

	public int getEntityModifierCount() {
		return this.mEntityModifiers.size();
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Modifiers, then update handlers, then children. A modifier that ends is dropped unless its
	 * own finish restarted it.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!this.mEntityModifiers.isEmpty()) {
			for (final IModifier<IEntity> modifier : new ArrayList<IModifier<IEntity>>(this.mEntityModifiers)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		if (!this.mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (!this.mChildren.isEmpty()) {
			for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (!this.mVisible) {
			return;
		}
		pGLState.pushModelViewGLMatrix();
		this.onManagedDraw(pGLState, pCamera);
		pGLState.popModelViewGLMatrix();
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		this.preDraw(pGLState, pCamera);
		if (!this.mChildren.isEmpty()) {
			for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
				child.onDraw(pGLState, pCamera);
			}
		}
	}

	/**
	 * Only the position is applied here, so scale, rotation, alpha and colour never reach drawing,
	 * whereas AndEngine's Entity applies scale and rotation when it draws.
	 */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		pGLState.translateModelViewGLMatrixf(this.mX, this.mY, 0);
	}
}
