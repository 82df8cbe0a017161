/*
 * Stand-in for the LGame engine's LColor: an ARGB colour.
 */
package org.loon.framework.android.game.core.graphics;

public class LColor {
	public static final LColor white = new LColor(0xFFFFFFFF);
	public static final LColor red = new LColor(0xFFFF0000);
	public static final LColor black = new LColor(0xFF000000);

	private final int argb;

	public LColor(int argb) {
		this.argb = argb;
	}

	public int getARGB() {
		return argb;
	}
}
