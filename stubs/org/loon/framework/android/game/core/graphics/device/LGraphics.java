/*
 * Stand-in for the LGame engine's LGraphics: J2ME-style drawing over an Android Canvas. Anchors
 * are J2ME's (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32, BASELINE 64; 0 is the
 * top left for images, the baseline for text); the only region transform the game uses besides
 * none (0) is the horizontal mirror (2).
 */
package org.loon.framework.android.game.core.graphics.device;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;

public class LGraphics {
	private static final int HCENTER = 1, VCENTER = 2, RIGHT = 8, TOP = 16, BOTTOM = 32;
	private static final int TRANS_MIRROR = 2;

	private final Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LFont font = LFont.getDefaultFont();
	private int color = 0xFFFFFFFF;

	public LGraphics(Canvas canvas) {
		this.canvas = canvas;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** An RGB colour, as 0xff0000 for red. */
	public void setColor(int rgb) {
		color = 0xFF000000 | rgb;
	}

	public void setColor(LColor c) {
		color = c.getARGB();
	}

	public void resetColor() {
		color = 0xFFFFFFFF;
	}

	public void setFont(LFont font) {
		this.font = font;
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawString(String text, int x, int y) {
		Paint p = font.getPaint();
		p.setColor(color);
		canvas.drawText(text, x, y, p);
	}

	public void drawString(String text, int x, int y, int anchor) {
		Paint p = font.getPaint();
		Paint.FontMetricsInt fm = p.getFontMetricsInt();
		if ((anchor & HCENTER) != 0) {
			x -= font.stringWidth(text) / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= font.stringWidth(text);
		}
		if ((anchor & TOP) != 0) {
			y -= fm.ascent;
		} else if ((anchor & BOTTOM) != 0) {
			y -= fm.descent;
		} else if ((anchor & VCENTER) != 0) {
			y -= (fm.ascent + fm.descent) / 2;
		}
		drawString(text, x, y);
	}

	public void drawImage(LImage img, int x, int y) {
		canvas.drawBitmap(img.getBitmap(), x, y, null);
	}

	public void drawImage(LImage img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	public void drawRegion(LImage img, int sx, int sy, int sw, int sh, int transform,
			int x, int y, int anchor) {
		if ((anchor & HCENTER) != 0) {
			x -= sw / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= sw;
		}
		if ((anchor & VCENTER) != 0) {
			y -= sh / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= sh;
		}
		canvas.save();
		// Only the mirror transform is applied in this stub; the engine's drawRegion, like J2ME's,
		// also handles the rotations, which draw here unturned.
		if (transform == TRANS_MIRROR) {
			canvas.scale(-1, 1, x + sw / 2f, 0);
		}
		canvas.drawBitmap(img.getBitmap(), new Rect(sx, sy, sx + sw, sy + sh),
				new Rect(x, y, x + sw, y + sh), null);
		canvas.restore();
	}
}
