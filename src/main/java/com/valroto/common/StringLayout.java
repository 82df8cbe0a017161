/*
 * Wraps a text greedily, character by character, into lines no wider than the box for the given
 * font, and draws as many of those lines as fit the box height. init must run before draw: it
 * stores the font, position, height and spacing and refills lines, which draw then reads from the
 * top down. Each line sits one font height plus lineSpace below the one before it.
 */
package com.valroto.common;

import java.util.Vector;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 文本排版：把文字按字体折行到一个方框里，"\n" 另起一行，放不下的行不画
 */
public class StringLayout {
	/**
	 * Wrapped lines in drawing order; each init empties this first, so lines from an earlier text
	 * never remain.
	 */
	private Vector<String> lines = new Vector<String>();
	private LFont font = null;
	private int x = 0;
	private int y = 0;
	private int height = 0;
	private int lineSpace = 0;
	private int fontColor = 0x000000;

	/**
	 * @param text 文字
	 * @param font 字体
	 * @param x y 方框左上角
	 * @param w h 方框宽高
	 * @param lineSpace 行间距
	 */
	public void init(String text, LFont font, int x, int y, int w, int h, int lineSpace) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.height = h;
		this.lineSpace = lineSpace;
		lines.removeAllElements();
		// The limit of -1 keeps trailing empty pieces, so "ab\n" gives a blank last line; empty
		// text gives one empty paragraph.
		String[] paragraphs = text.split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			StringBuffer line = new StringBuffer();
			String p = paragraphs[i];
			for (int j = 0; j < p.length(); j++) {
				// 一行至少一个字，方框比一个字还窄时也不会停在这里
				if (line.length() > 0 && font.stringWidth(line.toString() + p.charAt(j)) > w) {
					lines.addElement(line.toString());
					line = new StringBuffer();
				}
				line.append(p.charAt(j));
			}
			// The remainder of each paragraph is always added, even when empty, so "\n\n" keeps
			// its blank line.
			lines.addElement(line.toString());
		}
	}

	public void setFontColor(int color) {
		this.fontColor = color;
	}

	public void draw(LGraphics g) {
		g.setFont(font);
		g.setColor(fontColor);
		int lineHeight = font.getHeight() + lineSpace;
		int cy = y;
		// A line is drawn only if its full step fits, spacing included: a height of font height +
		// 2 with lineSpace 2 fits exactly one line.
		for (int i = 0; i < lines.size() && cy + lineHeight <= y + height; i++) {
			g.drawString(lines.elementAt(i), x, cy, CTool.LEFTTOP);
			cy += lineHeight;
		}
		g.resetColor();
	}
}
