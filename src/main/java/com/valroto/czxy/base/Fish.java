/*
 * Base for swimming sprites cut from a horizontal frame strip. The position is the top-left corner
 * as floats, and movement comes from speed and the angle moveRotation. update runs the frame
 * timer, counts down any turn, sets facing from the cosine of the angle and moves the centre. draw
 * picks the frame and transform from that state. getColRect re-centres a box whose size subclasses
 * set in colRect[2] and colRect[3].
 */
package com.valroto.czxy.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Fish {
	private boolean visible = true;
	private float x = 0;
	private float y = 0;
	public int width = 0;
	public int height = 0;
	protected int[] colRect = new int[4];
	protected float speed = 0;

	protected int level = -1;

	public LImage image = null;

	protected int frameIndex = 0;
	protected int transform = 0;
	public int frameCount = 0;
	private float tmptime = 0f;
	/**
	 * Frame timer, lowered by each update's argument and reset to 100.
	 */
	private long waitTime = 100;
	private boolean currFlipped = false;
	/**
	 * Turn countdown: changeFilped sets it to 3, and each update lowers it by one.
	 */
	public int flipIndex = 0;

	public Fish() {
		this.frameIndex = 0;
	}

	/**
	 * The frame size is the image size divided by the frame counts; for example, a 500-pixel-wide
	 * image with 5 frames gives a width of 100.
	 */
	public Fish(LImage image, int framecow, int framecol) {
		this.image = image;
		this.frameCount = framecow;
		if (framecol > 1) {
			this.height = (image.getHeight() / framecol);
		} else {
			this.height = image.getHeight();
		}
		if (framecow > 1) {
			this.width = (image.getWidth() / framecow);
		} else {
			this.width = image.getWidth();
		}
		this.frameIndex = 0;
	}

	public void draw(LGraphics g) {
		// While turning, the last frame is drawn. At 2 it uses the transform opposite to the
		// current one, and at 1 the current one. At 3 the default case draws nothing.
		if (flipIndex > 0) {
			// 转身时显示最后一帧，并在两个朝向间切换
			frameIndex = frameCount - 1;
			switch (flipIndex) {
			case 1:
				if (transform!=0) {
					g.drawRegion(image, width * frameIndex, 0, width, height,
							2, (int) getX(), (int) getY(),
							0);
				}else{
					g.drawRegion(image, width * frameIndex, 0, width, height,
							0, (int) getX(), (int) getY(),
							0);
				}
				break;
			case 2:
				if (transform!=0) {
					g.drawRegion(image, width * frameIndex, 0, width, height,
							0, (int) getX(), (int) getY(),
							0);
				}else{
					g.drawRegion(image, width * frameIndex, 0, width, height,
							2, (int) getX(), (int) getY(),
							0);
				}
				break;

			default:
				break;
			}
		} else {
			if (transform!=2) {
				g.drawRegion(image, width * frameIndex, 0, width, height,
						transform, (int) getX(), (int) getY(),
						0);
			}else{
				g.drawRegion(image, width * frameIndex, 0, width, height,
						transform, (int) getX(), (int) getY(),
						0);
			}
		}
	}

	protected double moveRotation;

	/**
	 * Speed is capped at 10.
	 */
	public void moveTo(float speed, double rotation) {
		if (speed > 10f) {
			this.speed = 10f;
		} else {
			this.speed = speed;
		}
		moveRotation = rotation;
	}

	public void update(float seconcds) {
		waitTime -= seconcds;
		if (waitTime <= 0) {
			// Walking frames cycle over all but the last frame; with 5 frames that gives 0, 1, 2,
			// 3, 0. frameCount must be at least 2, or the modulo divides by zero.
			frameIndex = (frameIndex + 1) % (frameCount - 1);
			waitTime = 100;
		}
		if (flipIndex > 0) {
			flipIndex--;
		}
		int tmpflip = transform;
		// A negative cosine (moving left) gives transform 0, and anything else gives 2; a change
		// starts the turn countdown.
		if (Math.cos(moveRotation) < 0) {
			transform = 0;
		} else {
			transform = 2;
		}
		if (tmpflip != transform) {
			changeFilped();
		}
		// Moves the centre by cos and sin times speed, then turns it back into the top-left
		// corner.
		float tx = (float) (getX() + getWidth() / 2 + Math.cos(moveRotation)
				* speed);
		float ty = (float) (getY() + getHeight() / 2 + Math.sin(moveRotation)
				* speed);
		setPosition(tx - getWidth() / 2, ty - getHeight() / 2);

	}

	private void setScaleX(float scalex) {

	}

	protected void setFlippedHorizontal(boolean fliped) {
		if (fliped) {
			transform = 0;
		} else {
			transform = 2;
		}
	}

	/**
	 * Only the first edge that fails is clamped, one pixel inside the limit, and the method
	 * returns true. For example, x of -200 with width 100 becomes -99.
	 */
	public boolean outArea() {
		boolean outSide = true;
		if (getX() < -getWidth()) {
			setPosition(-getWidth() + 1, getY());
		} else if (getX() > Config.LWIDTH) {
			setPosition(Config.LWIDTH - 1, getY());
		} else if (getY() < -getHeight()) {
			setPosition(getX(), -getHeight() + 1);
		} else if (getY() > Config.LHEIGHT) {
			setPosition(getX(), Config.LHEIGHT - 1);
		} else {
			outSide = false;
		}
		return outSide;
	}

	protected void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public boolean isFliping() {
		return flipIndex > 0;
	}

	public void changeFilped() {
		flipIndex = 3;
	}

	public void setMoveRotation(double moveRotation) {
		this.moveRotation = moveRotation;
	}

	public double getMoveRotation() {
		return moveRotation;
	}

	/**
	 * Returns null when the fish is invisible; otherwise it re-centres the box on the current
	 * centre.
	 */
	public int[] getColRect() {
		if (isVisible()) {
			colRect[0] = getCenterX() - colRect[2] / 2;
			colRect[1] = getCenterY() - colRect[3] / 2;
			return colRect;
		}
		return null;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getCenterY() {
		return (int) (this.getY() + this.getHeight() / 2);
	}

	public int getCenterX() {
		return (int) (this.getX() + this.getWidth() / 2);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean collides(FreeFish f) {
		return CTool.collision(getColRect(), f.getColRect());
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
