/*
 * Wandering fish whose level chooses its image, score and coin value. Each fish starts just off
 * the left or right edge at a random height, heading across the screen. When passTime runs out it
 * picks a new speed, and levels up to 10 also pick a new direction. Once outArea reports it
 * outside, it becomes invisible and its coins and score drop to zero. Levels 11 to 13 have 6
 * frames and the attack flag, and move twice as fast once BillingIndex[0] is marked paid.
 */
package com.valroto.czxy.base;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.activity.BBXCostDemo;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;

public class FreeFish extends Fish {
	private int money = 0 ;
	private int score = 1;//积分
	protected float passTime = 0;
	private boolean attack = false;// 是否攻击用鱼
	private boolean postion = false;//是否是脚本设置
	
	
	public FreeFish(int level) {
		super(FreeFish.getImage(level), ((level==11||level==12||level==13)?6:5), 1);
		this.setLevel(level);
		// The collision box is half the frame width and height.
		super.colRect[2] = getWidth() / 2;
		super.colRect[3] = getHeight() / 2;
		// This runs in the constructor while postion is still false, so the direction here is
		// always random.
		initPos();
		if (level >= 11 && level <= 13) {
			attack = true;
		}
		// Score is 5*level+5; for example, level 3 gives 20. Level 100 gives 10 coins and no
		// score.
		this.setScore((5*level+5));
		if (level == 100) {
			this.setMoney(10);
			setScore(0);
		}
		
	}
	
	public boolean isPostion() {
		return postion;
	}

	public void setPostion(boolean postion) {
		this.postion = postion;
	}

	private void initPos() {
		int ty = LSystem.getRandom(10, 460);
		if (!postion) {
			setMoveRotation((LSystem.getRandom(0, 1)==1) ? 0 : Math.toRadians(180));
		}
		// Angle 0 moves right from just off the left edge; 180 degrees starts at LWIDTH.
		if (getMoveRotation() == 0) {
			setFlippedHorizontal(true);
			setPosition(-getWidth(), ty);
		} else {
			setFlippedHorizontal(false);
			setPosition(Config.LWIDTH, ty);
		}
		randomKeepTime();
	}
	public static LImage getImage(int type){
		return CTool.getImage("fish/fish" + type + ".png");
	}
	public void clear(){
	}
	public void update(float seconds) {
		passTime -= seconds;
		if (passTime <= 0) {
			if ( getLevel() <= 10) {
				nextRotation();
			}
			randomKeepTime();
		}
		moveTo(speed, getMoveRotation());
		super.update(seconds);
		// A fish that leaves the screen is hidden and gives nothing when eaten.
		if (outArea()) {
			setMoney(0);
			setScore(0);
			setVisible(false);
		}
	}
	
	public boolean check(FreeFish f){
		return collides(f);
	}

	private void randomKeepTime() {
		// Headings near horizontal keep a long time (4000 to 8000) and speed 1 to 3. Others keep
		// 1000 to 2000 with speed 0 to 1. For example, 180 degrees gives 180 % 180 = 0, the long
		// branch. Paid levels 11 to 13 divide by 500, doubling both speed ranges.
		if (Math.toDegrees(getMoveRotation()) % 180 < 30) {
			passTime = LSystem.getRandom(4000, 8000);
			if (getLevel() >= 11 && getLevel() <= 13&&BBXCostDemo.getIntence().checkPay(BBXCostDemo.BillingIndex[0])) {
				this.speed = LSystem.getRandom(1000, 3000) / 500f;
			}else{
				this.speed = LSystem.getRandom(1000, 3000) / 1000f;
			}
			
		} else {
			passTime = LSystem.getRandom(1000, 2000);
			if (getLevel() >= 11 && getLevel() <= 13&&BBXCostDemo.getIntence().checkPay(BBXCostDemo.BillingIndex[0])) {
				this.speed = LSystem.getRandom(0, 1000) / 500f;
			}else{
				this.speed = LSystem.getRandom(0, 1000) / 1000f;
			}
			
		}
	}

	private void nextRotation() {
		// The upper bound is (int) of 359 degrees in radians, which is 6, so the new angle is a
		// whole number of radians from 0 to 6.
		this.setMoveRotation( LSystem.getRandom(0, (int) Math.toRadians(359)));
	}
	public int getMoney() {
		return money;
	}
	public int getScore() {
		return score;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setScore(int exp) {
		this.score = exp;
	}
	public boolean isAttack() {
		return attack;
	}

	public void setAttack(boolean attack) {
		this.attack = attack;
	}
	public void eat(){
		
	}
	
}
