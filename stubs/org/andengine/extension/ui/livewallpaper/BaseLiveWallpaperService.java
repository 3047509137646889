// Stand-in for the engine class of this name: only what this project calls.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Wallpaper service running one game. The first surface creates it (options, resources, scene,
 * populate, each step from the previous callback). While a wallpaper engine is visible the game
 * is resumed and frames run on the main looper about every 16 ms; losing visibility pauses it.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLIS = 16;

	protected org.andengine.engine.Engine mEngine;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mGameCreated;

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	@Override
	public void onResumeGame() {
	}

	@Override
	public void onPauseGame() {
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	private void createGame() {
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
		try {
			this.onCreateResources(() -> this.onCreateScene(pScene -> {
				this.mEngine.setScene(pScene);
				this.onPopulateScene(pScene, () -> this.mGameCreated = true);
			}));
		} catch (final Exception e) {
			throw new RuntimeException("Creating the game failed", e);
		}
	}

	private class LiveWallpaperEngine extends WallpaperService.Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private final GLState mGLState = new GLState();
		private int mSurfaceWidth;
		private int mSurfaceHeight;
		private boolean mVisible;
		private boolean mRunning;
		private long mLastFrameMillis;

		/**
		 * Updates and draws run together on the main looper here; AndEngine's live wallpaper
		 * service draws from its GL render thread while the engine updates on its own thread.
		 */
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				final float secondsElapsed = (now - LiveWallpaperEngine.this.mLastFrameMillis) / 1000f;
				LiveWallpaperEngine.this.mLastFrameMillis = now;
				BaseLiveWallpaperService.this.mEngine.onUpdate(secondsElapsed);
				BaseLiveWallpaperService.this.mEngine.onDraw(LiveWallpaperEngine.this.mGLState);
				if (LiveWallpaperEngine.this.mRunning) {
					LiveWallpaperEngine.this.mHandler.postDelayed(this, FRAME_MILLIS);
				}
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			this.setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			this.start();
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			this.mSurfaceWidth = pWidth;
			this.mSurfaceHeight = pHeight;
			this.start();
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mVisible = pVisible;
			if (pVisible) {
				this.resume();
			} else {
				this.pause();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pEvent) {
			if (BaseLiveWallpaperService.this.mGameCreated) {
				BaseLiveWallpaperService.this.mEngine.onTouchEvent(pEvent, this.mSurfaceWidth, this.mSurfaceHeight);
			}
		}

		@Override
		public void onDestroy() {
			this.mVisible = false;
			this.pause();
		}

		private void start() {
			if (BaseLiveWallpaperService.this.mEngine == null) {
				BaseLiveWallpaperService.this.createGame();
			}
			if (this.mVisible) {
				this.resume();
			}
		}

		private void resume() {
			if (BaseLiveWallpaperService.this.mGameCreated && !this.mRunning) {
				this.mRunning = true;
				BaseLiveWallpaperService.this.onResumeGame();
				this.mLastFrameMillis = SystemClock.uptimeMillis();
				this.mHandler.post(this.mFrame);
			}
		}

		private void pause() {
			if (this.mRunning) {
				this.mRunning = false;
				this.mHandler.removeCallbacks(this.mFrame);
				BaseLiveWallpaperService.this.onPauseGame();
			}
		}
	}
}
