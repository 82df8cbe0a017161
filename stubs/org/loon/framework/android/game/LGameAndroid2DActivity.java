/*
 * Stand-in for the LGame engine's Android 2D activity (the engine is not served by any
 * registry). It starts the game through onMain, holds the screen list and the current screen,
 * and runs the frame loop on the main thread while the activity is resumed: each frame calls
 * alter on the current screen, then createUI into the fixed-size game buffer, which a view shows
 * scaled to the window. Touches on that view reach the screen in game coordinates. Pausing and
 * resuming the activity call onGamePaused and onGameResumed.
 */
package org.loon.framework.android.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class LGameAndroid2DActivity extends Activity {

	private final ArrayList<Screen> screens = new ArrayList<Screen>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LTimerContext timerContext = new LTimerContext();
	private Screen screen;
	private Bitmap buffer;
	private LGraphics graphics;
	private GameView view;
	private long frameDelay = 1000 / 30;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			timerContext.timeSinceLastUpdate = now - lastFrame;
			lastFrame = now;
			if (screen != null) {
				screen.alter(timerContext);
				// alter may have switched screens
				screen.createUI(graphics);
			}
			view.invalidate();
			handler.postDelayed(this, frameDelay);
		}
	};

	public abstract void onMain();

	public void onGamePaused() {
	}

	public void onGameResumed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LSystem.setActivity(this);
		onMain();
	}

	@Override
	protected void onResume() {
		super.onResume();
		lastFrame = SystemClock.uptimeMillis();
		handler.removeCallbacks(frame);
		handler.post(frame);
		onGameResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
		onGamePaused();
	}

	public void initialization(int width, int height, boolean landscape, LMode mode) {
		LSystem.MAX_SCREEN_WIDTH = width;
		LSystem.MAX_SCREEN_HEIGHT = height;
		buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		graphics = new LGraphics(new Canvas(buffer));
		view = new GameView(this);
	}

	public void setScreen(Screen s) {
		screen = s;
		s.load();
	}

	public Screen getScreen() {
		return screen;
	}

	public void addScreen(Screen s) {
		screens.add(s);
	}

	public void runIndexScreen(int index) {
		setScreen(screens.get(index));
	}

	public void showScreen() {
		setContentView(view);
	}

	/** This stand-in has no logo. */
	public void setShowLogo(boolean show) {
	}

	/** This stand-in draws no frame counter. */
	public void setShowFPS(boolean show) {
	}

	public void setFPS(long fps) {
		frameDelay = 1000 / fps;
	}

	/** Shows the game buffer stretched over the view (LMode.Fill). */
	private class GameView extends View {
		private final Rect dest = new Rect();

		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			dest.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(buffer, null, dest, null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			if (screen == null || getWidth() == 0 || getHeight() == 0) {
				return true;
			}
			Screen.LTouch t = new Screen.LTouch((int) (e.getX() * buffer.getWidth() / getWidth()),
					(int) (e.getY() * buffer.getHeight() / getHeight()));
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				screen.onTouchDown(t);
				break;
			case MotionEvent.ACTION_MOVE:
				screen.onTouchMove(t);
				break;
			case MotionEvent.ACTION_UP:
				screen.onTouchUp(t);
				break;
			default:
				break;
			}
			return true;
		}
	}
}
