package com.valroto.czxy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.valroto.common.Config;
import com.valroto.czxy.activity.BBXCostDemo;
import com.valroto.czxy.activity.FishGrowupActivitydx;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cn.emagsoftware.gamebilling.api.GameInterface;

/**
 * Starts the game as the host does and drives it through its own view: touches in game
 * coordinates (800x480), the back key, dialogs and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	/** Start and Continue on the main menu, and Back wherever it shows, in game coordinates. */
	protected static final int[] START = {297, 272}, CONTINUE = {297, 352}, BACK = {760, 450};

	protected ActivityController<FishGrowupActivitydx> controller;
	protected FishGrowupActivitydx activity;

	@Before
	public void resetHost() throws Exception {
		// A new process starts with fresh singletons; the host's media player knows every file.
		setStatic(GameRms.class, "instance", null);
		setStatic(BBXCostDemo.class, "bCostDemo", null);
		SoundsResources.musicOpen = true;
		SoundsResources.soundOpen = true;
		GameInterface.setPaid(false);
		// a day long, so that the looping music never restarts within a run
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource ds) -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
	}

	protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	protected void start() {
		controller = Robolectric.buildActivity(FishGrowupActivitydx.class).setup();
		activity = controller.get();
		Config.setPause(false);
	}

	/** Starts the game and waits for the opening animation to give way to the main menu. */
	protected void startToMenu() {
		start();
		run(6000);
	}

	protected void run(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private View gameView() {
		return activity.findViewById(android.R.id.content);
	}

	protected void touch(int action, int x, int y) {
		View v = gameView();
		float sx = x * v.getWidth() / 800f, sy = y * v.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, sx, sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(100);
	}

	protected void tap(int[] p) {
		tap(p[0], p[1]);
	}

	/** Whether a stand-in logged this message under this tag. */
	protected boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(33);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(100);
	}

	/** The texts that the current screen draws in one frame, rendered by the game's own code. */
	protected List<String> screenTexts() {
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		activity.getScreen().createUI(new LGraphics(c));
		return drawnTexts(c);
	}

	protected static List<String> drawnTexts(Canvas c) {
		ShadowCanvas sc = Shadows.shadowOf(c);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < sc.getTextHistoryCount(); i++) {
			texts.add(sc.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	protected AlertDialog dialog() {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	protected String dialogText() {
		AlertDialog d = dialog();
		return d == null ? null : String.valueOf(Shadows.shadowOf(d).getMessage());
	}

	protected void press(int which) {
		dialog().getButton(which).performClick();
		run(100);
	}

	protected void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	protected void cancel() {
		press(DialogInterface.BUTTON_NEGATIVE);
	}
}
