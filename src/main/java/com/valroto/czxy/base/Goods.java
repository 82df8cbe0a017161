/*
 * A shop item whose id indexes three parallel tables of name, description and price. The
 * constructor loads image good<id>.png, and getInfo joins the name, the owned count read from
 * GameRms's bag array, and the description.
 */
package com.valroto.czxy.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.screen.view.TouchObj;

public class Goods extends TouchObj {
	public static final String[] GoodNameInfo = {
		"辣椒水  已购得：",
		"生命水 已购得：",
		"无敌水 已购得："};
	public static final String[] GoodInfo = {
		"\n变得狂躁，更强大，能吃更高等级鱼",
		"\n增加一条生命",
		"\n有效时间内不会有生命危险"};
	public static final int[] GoodPrices = {300,1000,500};
	
	private boolean fouce = false;
	private int id = 0;
	
	public Goods(int id) {
		super(Config.getKeyId(), CTool.getImage("good"+id+".png"), 2,1);
		this.id = id;
		setFouce(false);
	}
	//显示状态
	public String getInfo() {
		// id must be 0 to 2, or the table lookups throw ArrayIndexOutOfBoundsException.
		return GoodNameInfo[id]+GameRms.getInstance().getBag()[id] + GoodInfo[id];
	}
	public void showInShop() {
		
	}
	public void showInGame() {
		
	}
	public boolean isFouce() {
		return fouce;
	}
	public void setFouce(boolean fouce) {
	}
	public int getId() {
		return id;
	}
}
