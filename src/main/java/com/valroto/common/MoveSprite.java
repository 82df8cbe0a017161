/*
 * Slides one image frame in a straight line from a start point toward a destination worked out
 * from a direction and a distance, moving a fixed step on each draw call. initSprite picks the
 * frame and sets the start and destination; draw advances the position and renders it;
 * enterNextScene reverses the trip from wherever the sprite stands. colRect mirrors the current
 * on-screen box, and touchKey hands it to the screen as a touch key once the sprite has stopped.
 */
package com.valroto.common;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class MoveSprite {

	LImage image = null;
	public int[] colRect = new int[4];
	private int modX;
	private int modY;
	private int srcx;
	private int srcy;
	private int desx;
	private int desy;
	private int direction;
	private int distance;
	public int imgw = 0;
	public int imgh = 0;
	/**
	 * Shared by all instances, so ids keep rising with every initSprite call, starting at 10.
	 */
	private static int TOUCHKEYID = 10;
	public int keyId = 0;
	private boolean isKey = false;
	public boolean isStartEnter = false;
	private int speed = 13;

	public void initSprite(String path, int srcx, int srcy, int direction,
			int distance, boolean isKey) {
		initSprite(path, 1, 1, 0, 0, srcx, srcy, direction, distance, isKey);
	}

	public void initSprite(String path, int mx, int my, int imgIndex,
			int moveIndex, int srcx, int srcy, int direction, int distance,
			boolean isKey) {
		image = CTool.getImage(path);
		// Height is split by mx and width by my; the frame shown is column imgIndex and row
		// moveIndex of that grid.
		this.imgh = image.getHeight() / mx;
		this.imgw = image.getWidth() / my;
		this.modX = imgw * imgIndex;
		this.modY = imgh * moveIndex;
		this.srcx = srcx;
		this.srcy = srcy;
		this.direction = direction;
		this.distance = distance;
		this.isKey = isKey;
		this.keyId = getKeyId();
		this.isStartEnter = false;
		colRect[2] = imgw;
		colRect[3] = imgh;
		switch (direction) {
		// 上
		case Config.DirUp:
			desy = srcy - distance;
			desx = srcx;
			break;
		// 下
		case Config.DirDown:
			desy = srcy + distance;
			desx = srcx;
			break;
		// 左
		case Config.DirLeft:
			desx = this.srcx - distance;
			desy = srcy;
			break;
		// 右
		case Config.DirRight:
			desx = this.srcx + distance;
			desy = srcy;
			break;
		}
	}

	/**
	 * Position changes only here, so a sprite that is never drawn stays at its start. Each call
	 * moves 13 pixels and clamps at the destination: starting at y -162 and going down 207, it
	 * reaches 45 after 16 calls, with the last step clipped from 46 to 45.
	 */
	public void draw(final LGraphics g) {
		switch (direction) {
		// 上
		case Config.DirUp:
			if (this.srcy > desy) {
				srcy -= speed;
				if (srcy <= desy) {
					srcy = desy;
				}
			}
			break;
		// 下
		case Config.DirDown:
			if (this.srcy < desy) {
				srcy += speed;
				if (srcy >= desy) {
					srcy = desy;
				}
			}
			break;
		// 左
		case Config.DirLeft:
			if (this.srcx > desx) {
				this.srcx -= speed;
				if (srcx <= desx) {
					srcx = desx;
				}
			}
			break;
		// 右
		case Config.DirRight:
			if (this.srcx < desx) {
				srcx += speed;
				if (srcx >= desx) {
					srcx = desx;
				}
			}
			break;
		}
		colRect[0] = srcx;
		colRect[1] = srcy;
		CTool.draw(g, image, modX, modY, imgw, imgh, 0, srcx, srcy, CTool.LEFTTOP);
	}

	public void setImage(int m, int moveIndex) {
		this.modX = imgw * m;
		this.modY = imgh * moveIndex;
	}

	public void enterNextScene() {
		if (direction == Config.DirDown) {
			direction = Config.DirUp;
			// The new destination is built from the current position, so reversing mid-move still
			// travels the full distance from there.
			desy = srcy - distance;
		} else if (direction == Config.DirUp) {
			direction = Config.DirDown;
			desy = srcy + distance;
		} else if (direction == Config.DirLeft) {
			direction = Config.DirRight;
			desx = srcx + distance;
		} else if (direction == Config.DirRight) {
			direction = Config.DirLeft;
			desx = srcx - distance;
		}
		isStartEnter = true;
	}

	public boolean isMoving() {
		if (srcx == desx && srcy == desy) {
			return false;
		}
		return true;
	}

	public int[] getColRect() {
		return colRect;
	}

	public void touchKey(BaseCanvas screen) {
		if (!isMoving() && isKey) {
			screen.addKey(keyId, colRect);
		}
	}

	public static int getKeyId() {
		return TOUCHKEYID++;
	}

}
