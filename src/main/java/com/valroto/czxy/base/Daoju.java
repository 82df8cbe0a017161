/*
 * Item shown in the shop and during play, with an owned count and a description. type selects
 * entries in the info arrays: DaojuInfo has eight entries, while GoodNameInfo and GoodInfo have
 * five. The draw methods place the touch rectangle centred on the given point before drawing.
 * getInfo builds shop text from the bag counts in GameRms, and getInfoText uses this object's own
 * count.
 */
package com.valroto.czxy.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.screen.view.TouchObj;

import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class Daoju extends TouchObj {

	public static final String[] GoodNameInfo = {"狂暴药水  已购得：",
		"生命药剂 已购得：","无敌药水 已购得：","超级大礼包", "地图包"
	};
	public static final String[] GoodInfo = {"\n变得狂躁，更强大，能吃更高等级鱼",
		"\n增加一条生命","\n有效时间内不会有生命危险",
		"\n每次购买将获得5个狂暴药水，5个无敌药水还有3个生命药剂",
		"\n可开启所有地图，还有1500金币赠送"
	};
	/**
	 * Prices for item types 0 to 2; GoodPrices holds the same values.
	 */
	public static final int[] DaojuPrice = {
		300,1000,500
	};
	public static final int[] GoodPrices = {300,1000,500};
	private int count = 0;
	private int type = 0;
	public String[] DaojuInfo = {"\n海狮刷：选择刷新的目标，目标瞬间变为海狮",
			"\n绵羊刷：选择刷新的目标，目标瞬间变为绵羊",
			"\n奶牛刷：选择刷新的目标，目标瞬间变为奶牛",
			"\n小鸟刷：选择刷新的目标，目标瞬间变为小鸟",
			"\n大象刷：选择刷新的目标，目标瞬间变为大象",
			"\n刷新球：刷新重置当前页面上的动物排布",
			"\n炸弹：破坏力极大，可以摧毁你选择的目标",
			"\n魔法棒：使用魔法，赠送一些动物"
	};
	private int frameindex = 0;
	public Daoju(int cow) {
		super(Config.getKeyId(), CTool.getImage("good"+cow+".png"), 2, 1);
		this.setType(cow);
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getInfoText(){
		return "当前数量："+count+DaojuInfo[type];
	}
	
	/**
	 * The touch box is 80 by 100, centred on x and y, and the sprite is drawn 10 pixels higher.
	 * With isDraw, frameindex goes 1, 2, 3 and draws the first frame, then passes 3, resets and
	 * draws the second, so one call in four shows the second frame. Without isDraw the second
	 * frame is always shown.
	 */
	public void drawInShop(LGraphics g,int x,int y,boolean isDraw){
		super.colRect[2] = 80;
		super.colRect[3] = 100;
		super.colRect[0] = x - colRect[2] / 2;
		super.colRect[1] = y - colRect[3] / 2;
		CTool.draw(g, CTool.getImage("goodkuang.png"), x, y, CTool.HCENTERVCENTER);
		if (isDraw) {
			y = y -10;
			if (++frameindex > 3) {
				frameindex = 0;
				g.drawRegion(image, imgw, 0, imgw, imgh, 0, x,y, CTool.HCENTERVCENTER);
			}else{
				g.drawRegion(image, 0, 0, imgw, imgh, 0, x,y, CTool.HCENTERVCENTER);
			}
		}else{
			g.drawRegion(image, imgw, 0, imgw, imgh, 0, x,y-10, CTool.HCENTERVCENTER);
		}
	}
	
	/**
	 * The touch box is 70 by 70, and a separate gg image is drawn instead of the sprite frames.
	 */
	public void drawInGame(LGraphics g,int x,int y,boolean isDraw){
		super.colRect[2] = 70;
		super.colRect[3] = 70;
		super.colRect[0] = x - colRect[2] / 2;
		super.colRect[1] = y - colRect[3] / 2;
		
		CTool.draw(g,CTool.getImage("/gg"+getType()+".png"),x,y,CTool.HCENTERVCENTER);
		g.resetColor();
		
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * The count is not allowed to go below zero.
	 */
	public void use(){
		if (count>0) {
			count--;
		}
		
		
	}
	public void buy(){
		count++;
	}
	/**
	 * Types above 2 have no owned count. For types 0 to 2 the bag count goes between name and
	 * text; for example, type 1 gives "生命药剂 已购得：" plus bag[1] plus "\n增加一条生命". type must be below
	 * 5.
	 */
	public String getInfo(){
		return getType()>2?GoodNameInfo[getType()]+GoodInfo[getType()]:GoodNameInfo[getType()]+GameRms.getInstance().getBag()[getType()]+GoodInfo[getType()];
	}
}
