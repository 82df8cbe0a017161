/*
 * Stand-in for the LGame engine's LSystem: the running game activity, which also holds the
 * screens, the screen size, random numbers and exit.
 */
package org.loon.framework.android.game.core;

import java.util.Random;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public final class LSystem {
	public static int MAX_SCREEN_WIDTH = 800;
	public static int MAX_SCREEN_HEIGHT = 480;

	private static final Random random = new Random();
	private static LGameAndroid2DActivity activity;

	private LSystem() {
	}

	public static void setActivity(LGameAndroid2DActivity a) {
		activity = a;
	}

	public static LGameAndroid2DActivity getActivity() {
		return activity;
	}

	/** The activity runs the screens. */
	public static LGameAndroid2DActivity getSystemHandler() {
		return activity;
	}

	/** A random whole number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static void exit() {
		activity.finish();
	}
}
