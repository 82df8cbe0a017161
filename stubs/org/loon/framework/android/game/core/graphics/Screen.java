/*
 * Stand-in for the LGame engine's Screen: one game screen, drawn by the activity's frame loop
 * into the fixed-size game buffer (alter, then createUI), with touches in game coordinates. The
 * screen list lives in the activity; addScreen and runIndexScreen go there.
 */
package org.loon.framework.android.game.core.graphics;

import android.app.AlertDialog;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

public abstract class Screen {

	/** A touch point in game coordinates. */
	public static class LTouch {
		private final int x, y;

		public LTouch(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}
	}

	private LColor background;
	private boolean loadComplete;

	public abstract void draw(LGraphics g);

	public abstract void alter(LTimerContext timer);

	public void onLoad() {
	}

	/** Called by the activity each time this screen becomes the current one. */
	public void load() {
		onLoad();
		loadComplete = true;
	}

	public boolean isOnLoadComplete() {
		return loadComplete;
	}

	public void onTouchDown(LTouch e) {
	}

	public void onTouchUp(LTouch e) {
	}

	public void onTouchMove(LTouch e) {
	}

	public void createUI(LGraphics g) {
		if (background != null) {
			g.setColor(background);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.resetColor();
		}
		draw(g);
	}

	public void setBackground(LColor color) {
		background = color;
	}

	/** This stand-in keeps no components, so there is nothing to remove. */
	public void removeAll() {
	}

	public void addScreen(Screen screen) {
		LSystem.getSystemHandler().addScreen(screen);
	}

	public void runIndexScreen(int index) {
		LSystem.getSystemHandler().runIndexScreen(index);
	}

	public int getWidth() {
		return LSystem.MAX_SCREEN_WIDTH;
	}

	public int getHeight() {
		return LSystem.MAX_SCREEN_HEIGHT;
	}

	public int getHalfWidth() {
		return getWidth() / 2;
	}

	/** An Android confirm dialog: OK calls clicked, Cancel calls cancled. */
	public void showAndroidConfim(final LInput.ClickListener listener, String title, String message) {
		new AlertDialog.Builder(LSystem.getActivity()).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton("确定", (d, w) -> listener.clicked())
				.setNegativeButton("取消", (d, w) -> listener.cancled()).show();
	}

	/** An Android alert with one OK button, which calls clicked. */
	public void showAndroidAlert(final LInput.ClickListener listener, String title, String message) {
		new AlertDialog.Builder(LSystem.getActivity()).setTitle(title).setMessage(message)
				.setCancelable(false)
				.setPositiveButton("确定", (d, w) -> listener.clicked()).show();
	}
}
