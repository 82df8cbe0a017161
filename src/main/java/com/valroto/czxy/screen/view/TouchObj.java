/*
 * Holds a touchable image and its key id. colRect stores the hit area as x, y, width, height: the
 * size is fixed at construction and the position is updated on each draw call.
 */
package com.valroto.czxy.screen.view;

import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class TouchObj {
	
	public int[] colRect = new int[4];
	
	public LImage image = null;
	public int imgw = 0;
	public int imgh = 0;
	public int keyId = 0;
	public boolean pressed = false;
	
	//img不能分图
	public TouchObj(int keyid,LImage img){
		this.keyId = keyid;
		this.image = img;		
		imgw = image.getWidth();
		imgh = image.getHeight();	
		
		//碰撞区域
		colRect[2] = imgw;
		colRect[3] = imgh;
	}
	
	//**分割图
	public TouchObj(int keyid,LImage img,int cow,int col){
		this.keyId = keyid;
		this.image = img;		
		// Treats the image as a grid of cow columns by col rows, so the hit size is one frame, not
		// the whole image.
		imgw = image.getWidth() / cow;
		imgh = image.getHeight() / col;
		
		//碰撞区域
		colRect[2] = imgw;
		colRect[3] = imgh;
	}
	
	//* 画  可根据按键状态 y坐标，设定
	public void draw(LGraphics g,int cx,int cy){
		// Subclasses call this so the hit rectangle follows the last drawn position.
		colRect[0] = cx;
		colRect[1] = cy;
	}

	public int[] getColRect() {
		return colRect;
	}

	public void setColRect(int[] colRect) {
		this.colRect = colRect;
	}	
	
}
