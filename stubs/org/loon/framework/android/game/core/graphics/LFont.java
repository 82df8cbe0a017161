/*
 * Stand-in for the LGame engine's LFont: a text size and style over an Android Paint. The
 * J2ME-style getFont(face, style, size) maps SIZE_SMALL (8), SIZE_MEDIUM (0) and SIZE_LARGE (16)
 * to pixel sizes; style 1 is bold.
 */
package org.loon.framework.android.game.core.graphics;

import android.graphics.Paint;
import android.graphics.Typeface;

public class LFont {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private LFont(int size, boolean bold) {
		paint.setTextSize(size);
		paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	public static LFont getFont(int size) {
		return new LFont(size, false);
	}

	public static LFont getFont(int face, int style, int size) {
		int px = size == 8 ? 16 : (size == 16 ? 24 : 20);
		return new LFont(px, (style & 1) != 0);
	}

	public static LFont getDefaultFont() {
		return getFont(20);
	}

	public int stringWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	/** Height of one line of text: from the top of the tallest glyph to the lowest descent. */
	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public Paint getPaint() {
		return paint;
	}
}
