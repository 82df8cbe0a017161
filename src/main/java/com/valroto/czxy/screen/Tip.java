/*
 * Draws a short red text that rises 5 px per draw for 10 draws, 50 px in all, and then stops being
 * visible.
 */
package com.valroto.czxy.screen;

import com.valroto.common.CTool;
import com.valroto.common.Config;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 数字屏幕提示类
 * 
 */
class Tip {

	private int cx = 0;// 绘制X点
	private int cy = 0;// 绘制Y点

	private String tipsting = null;
	private float showTime = 0;// 显示时间

	Tip(String tip, float x, float y) {
		tipsting = tip;
		cx = (int) x;
		cy = (int) y;
		// Each draw uses one unit, so the tip lasts 10 draws.
		showTime = 10;
	}

	public void draw(LGraphics g) {
		if (!isVisible())
			return;
		g.setColor(LColor.red);
		g.setFont(Config.Font25);
		g.drawString(tipsting, cx, cy, CTool.HCENTERBOTTOM);
		g.resetColor();

		cy -= 5;
		showTime--;
	}

	public boolean isVisible() {
		return showTime > 0;
	}
}
