// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Root entity. A touch goes first to the visible touch areas under it, the last registered
 * first, then to the scene listener. With binding on, the area that took a down (or move) gets
 * the rest of that gesture wherever it goes; a new down starts a new gesture.
 */
public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private Sprite mBoundTouchArea;

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final Sprite bound = this.mBoundTouchArea;
		if (bound != null && action != MotionEvent.ACTION_DOWN) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				this.mBoundTouchArea = null;
			}
			return bound.onAreaTouched(pSceneTouchEvent, x - bound.getX(), y - bound.getY());
		}
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite area = this.mTouchAreas.get(i);
			// The hit test uses the plain rectangle from position and size, whereas AndEngine asks
			// the area's contains(), which follows its rotation and scale, and converts the touch
			// to local coordinates the same way.
			if (area.isVisible() && x >= area.getX() && x < area.getX() + area.getWidth()
					&& y >= area.getY() && y < area.getY() + area.getHeight()
					&& area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				if (action == MotionEvent.ACTION_DOWN && this.mTouchAreaBindingOnActionDownEnabled
						|| action == MotionEvent.ACTION_MOVE && this.mTouchAreaBindingOnActionMoveEnabled) {
					this.mBoundTouchArea = area;
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
