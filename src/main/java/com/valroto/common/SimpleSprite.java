/*
 * Plays a frame animation cut from one sheet of equal cells, either through every cell in order or
 * through a given list of cell numbers. Each draw renders the current cell and counts calls; after
 * frameTime calls it steps to the next frame, wrapping to the first. The two draw methods differ
 * only in the transform passed to drawRegion.
 */
package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class SimpleSprite {

	LImage image = null;
	private int icw = 0;
	private int ich = 0;
	private int frameIndex = 0;
	/**
	 * Cell number n sits at column n % row and line n / row; with row 4, cell 5 is drawn from x
	 * icw, y ich.
	 */
	private int row = 0;// 一行有几帧
	private int col = 0;
	private int[] aminFrames = null;
	private int frameTime = 0;
	private int timecount = 0;

	public void initSprite(LImage img, int rowNum, int colNum, int[] frame,
			int frameTime) {
		image = img;
		// Zero or negative counts fall back to 1, so the cell-size divisions below never divide by
		// zero.
		col = (colNum <= 0) ? 1 : colNum;
		row = (rowNum > 0) ? rowNum : 1;
		icw = img.getWidth() / row;
		ich = img.getHeight() / col;
		frameIndex = 0;
		timecount = 0;
		this.frameTime = frameTime;
		aminFrames = frame;
	}

	public void initSprite(final LImage img) {
		image = img;
		col = 1;
		row = 1;
		icw = img.getWidth();
		ich = img.getHeight();
		frameIndex = 0;
		timecount = 0;
		// With a single cell and frameTime 1, frameIndex stays at 0 because row * col - 1 is 0.
		this.frameTime = 1;
		this.aminFrames = null;
	}

	public void draw(final LGraphics g, final int cx, final int cy, int anthor) {
		if (image != null) {
			if (aminFrames == null) {

				g.drawRegion(image, icw * (frameIndex % row), ich
						* (frameIndex / row), icw, ich, 0, cx, cy, anthor);
				timecount++;
				if (timecount >= frameTime) {
					timecount = 0;
					if (frameIndex >= (row * col - 1)) {
						frameIndex = 0;
					} else {
						frameIndex++;
					}
				}

			} else {
				// Here frameIndex is a position in aminFrames, and the array entry at that
				// position is the cell number drawn.
				g.drawRegion(image, icw * ((aminFrames[frameIndex]) % row), ich
						* ((aminFrames[frameIndex]) / row), icw, ich, 0, cx, cy,
						anthor);
				timecount++;
				if (timecount >= frameTime) {
					timecount = 0;
					if (frameIndex >= (aminFrames.length - 1)) {
						frameIndex = 0;
					} else {
						frameIndex++;
					}
				}
			}
		}
	}

	public void draw(final LGraphics g, final int cx, final int cy,
			int transform, int anthor) {
		if (image != null) {
			if (aminFrames == null) {
				g.drawRegion(image, icw * (frameIndex % row), ich
						* (frameIndex / row), icw, ich, transform, cx, cy,
						anthor);
				timecount++;
				if (timecount >= frameTime) {
					timecount = 0;
					if (frameIndex >= (row * col - 1)) {
						frameIndex = 0;
					} else {
						frameIndex++;
					}
				}
			} else {
				g.drawRegion(image, icw * ((aminFrames[frameIndex]) % row), ich
						* ((aminFrames[frameIndex]) / row), icw, ich,
						transform, cx, cy, anthor);
				timecount++;
				if (timecount >= frameTime) {
					timecount = 0;
					if (frameIndex >= aminFrames.length - 1) {
						frameIndex = 0;
					} else {
						frameIndex++;
					}
				}
			}
		}
	}

	public int getIch() {
		return ich;
	}

	public int getIcw() {
		return icw;
	}

}
