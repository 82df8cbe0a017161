/*
 * Map tile for one sea area, using image minmap<id>.png. draw reads GameRms area info: a zero
 * first field shows the name, a locked label, the unlock price and a cover image; otherwise it
 * shows the name, an unlocked label and the high score stored in the second field.
 */
package com.valroto.czxy.screen;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.screen.view.TouchObj;

import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

class GameArea extends TouchObj {
	public static final String[] AREANAME = {"渤海湾","地中海","夏威夷"};
	
	String gateText = null;
	private int id = 0;
	private int cx = 0;
	private int cy = 0;
	
	public GameArea(int id) {
		super(Config.getKeyId(), CTool.getImage("minmap" + id + ".png"));
		this.id = id;
		// Tiles are spaced 260 apart around x=400. With a 240-wide image, id 0 sits at x=20 and id
		// 1 at x=280.
		this.cx = ((id-1) * 260 + 400  - imgw/2);
		this.cy = 130;
	}
	
	public void draw(LGraphics g) {
		super.draw(g, cx, cy);
		g.drawImage(image, cx, cy);
		int[][] area = GameRms.getInstance().getAreaInfo();
		g.setFont(LFont.getFont(25));
		if(area[id][0] == 0) {
			g.drawString(AREANAME[id], cx+130, cy+50, CTool.HCENTERTOP);
			g.drawString("未开通", cx+130, cy+80, CTool.HCENTERTOP);
			g.drawString("需要金币：" + GameRms.AreaPrices[id], cx+100, cy+110, CTool.HCENTERTOP);
			g.drawImage(Config.commView.hideAreaImage, cx+3, cy+3);
		}else {
			g.drawString(AREANAME[id], cx+100, cy+50, CTool.HCENTERTOP);
			g.drawString("已开通", cx+100, cy+80, CTool.HCENTERTOP);
			g.drawString("高分：" + area[id][1], cx+100, cy+110, CTool.HCENTERTOP);
		}
	}


}
