/*
 * Owns the free fish and floating score tips of the game screen. update removes finished tips,
 * advances each fish, lets attacking fish eat others, removes invisible fish and spawns new ones
 * every 2000 time units. check turns the player's collisions into eating, dizziness or death, with
 * score and money changes. checkFree sends a one-time pay broadcast on level 1. init must run
 * between games to empty the lists and re-arm the one-shot flags.
 */
package com.valroto.czxy.screen;

import android.content.Intent;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.activity.BBXCostDemo;
import com.valroto.czxy.base.Fish;
import com.valroto.czxy.base.FreeFish;
import com.valroto.czxy.base.LittleFish;

import java.util.ArrayList;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class FishManager {

	private int currDierenCount = 0;
	ArrayList<FreeFish> aFish = new ArrayList<FreeFish>();
	ArrayList<FreeFish> aFishDie = new ArrayList<FreeFish>();
	ArrayList<Tip> aTip = new ArrayList<Tip>();
	float currTime = 0;
	private float outdieTime = 0;
	/**
	 * These flags make the level-1 countdown start once and its broadcast go out once until init
	 * resets them.
	 */
	boolean isInitsmsTime, isSendKaiTong = false;
	GameScreen scene;
	float smsTime;
	GameRms gRms = GameRms.getInstance();

	public FishManager(GameScreen scene) {
		this.scene = scene;
	}

	public void draw(LGraphics g) {
		for (Fish f : aFish) {
			f.draw(g);
		}
	}

	public void drawTip(LGraphics g) {
		for (Tip f : aTip) {
			f.draw(g);
		}
	}

	public void init() {
		aTip.clear();
		aFish.clear();
		aFishDie.clear();
		currDierenCount = 0;
		isSendKaiTong = false;
		isInitsmsTime = false;
	}

	public void update(long lastTimeMills) {

		// After a removal the index and size both step back, so the element that shifted into slot
		// i is not skipped.
		for (int i = 0, size = aTip.size(); i < size; i++) {
			Tip tip = aTip.get(i);
			if (!tip.isVisible()) {
				aTip.remove(i);
				i--;
				size--;
			}
		}

		// Removal is deferred to aFishDie because removing from aFish inside this for-each loop
		// would throw ConcurrentModificationException.
		for (FreeFish d : aFish) {
			d.update(lastTimeMills);
			if (d.isAttack()) {
				checkFish(d);
			}
			if (!d.isVisible()) {
				aFishDie.add(d);
			}
		}

		for (FreeFish d : aFishDie) {
			finshFish(d);
		}
		aFishDie.clear();

		outdieTime += lastTimeMills;
		// 两秒创建一个
		if (scene.myInfoBar.getLevel() == 0) {
			if (outdieTime > 2000) {
				outdieTime = 0;
				// On level 0, rolls of 0, 1 and 2 spawn a school of 10, 8 or 5 small fish sharing
				// one heading, if no more than 20 fish exist; otherwise a single small fish is
				// added. Higher rolls add one regular fish while fewer than 25 exist.
				int random = CTool.getRandomAbs(0, 5);
				if (random <= 2) {
					if (aFish.size() <= 20) {
						FreeFish f;
						double moveRoation;
						if (LSystem.getRandom(0, 1) == 1) {
							moveRoation = 0;
						} else {
							moveRoation = Math.toRadians(180);
						}
						for (int i = 0, count = (random == 0 ? 10 : (random == 1 ? 8
								: 5)); i < count; i++) {
							f = getLittleFish();
							f.setPostion(true);
							f.setMoveRotation(moveRoation);
							aFish.add(f);
						}
					} else {
						FreeFish f = getLittleFish();
						aFish.add(f);
					}

				} else {
					if (aFish.size() < 25) {
						FreeFish f = getFish();
						aFish.add(f);
					}
				}
			}
		} else {
			if (outdieTime > 2000 && aFish.size() < 20) {
				
				outdieTime = 0;
				FreeFish f = getFish();
				aFish.add(f);

			}
		}
	}

	public void checkFree(float dt) {

		// If the billing check fails on level 1, a 2-unit countdown starts; when it runs out, the
		// game pauses and the "kaitong" pay intent is broadcast.
		if (scene.myInfoBar.getLevel() == 1
				&& !scene.guide.bCostDemo
						.checkPay(BBXCostDemo.BillingIndex[0]) && !isInitsmsTime) {
			smsTime = 2;
			isInitsmsTime = true;
		}
		if (smsTime > 0) {
			smsTime -= dt;
			if (smsTime <= 0 && !isSendKaiTong) {
				Config.setPause(true);
				Intent intent = new Intent("com.valroto.fishgrowup").putExtra("pay",
						"kaitong");

				LSystem.getActivity().sendBroadcast(intent);
				isSendKaiTong = true;
			}
		}

	}

	public void clear() {
		init();
	}

	private FreeFish getLittleFish() {
		int level = scene.littlefish.getTrueLevel();
		// Small fish take a random level between 0 and the player's true level, so most of them
		// are edible.
		int result = LSystem.getRandom(0, level);
		return new FreeFish(result);
	}

	private FreeFish getFish() {
		int result = 0;
		int level = scene.littlefish.getTrueLevel();
		int currArea = GameRms.getInstance().getCurrArea();
		// Example for area 0 at level 2: a roll under 10 gives 100, which is always edible; a roll
		// above 88 gives 11 + 2 % 3 = 13, which compareFish treats as a killer; other rolls give a
		// common fish. Areas 1 and 2 lower the threshold to 80 and 70 minus level, so they have
		// more killers.
		int random = LSystem.getRandom(0, 99);
		switch (currArea) {
		case 0:
			if (random < 10) {
				result = 100;
			} else if (random > 90 - level) {
				result = 11 + level % 3;
			} else {
				result = getCommFish(level, random);
			}
			break;
		case 1:
			if (random < 10) {
				result = 100;
			} else if (random > 80 - level) {
				result = 11 + level % 3;
			} else {
				result = getCommFish(level, random);
			}
			break;
		case 2:
			if (random < 10) {
				result = 100;
			} else if (random > 70 - level) {
				result = 11 + level % 3;
			} else {
				result = getCommFish(level, random);
			}
			break;
		}
		if (result >= 11 && result < 13) {
			return new FreeFish(result);
		}
		return new FreeFish(result);
	}

	/**
	 * Level 0 gives 0 or 1; otherwise the result runs from level-1 to level+2. For example, level
	 * 3 with roll 42 gives 2 + 2 = 4.
	 */
	private int getCommFish(int level, int random) {
		int result;
		if (level == 0) {
			result = level + random % 2;
		} else {
			result = level - 1 + random % 4;

		}
		return result;
	}

	public boolean finshFish(FreeFish fish) {
		aFish.remove(fish);
		fish.clear();
		System.gc();
		return true;
	}

	public void check(LittleFish lfish) {

		for (FreeFish ffish : aFish) {
			if (lfish.check(ffish)) {
				int result = compareFish(lfish, ffish);
				// Score and money are multiplied by (area+1) in both the tip and the info bar.
				if (result == 1) {// 大鱼能吃小鱼
					lfish.eat();
					ffish.setVisible(false);
					if (ffish.getScore() > 0) {
						Tip tip = new Tip("+" + getFishScore(ffish.getScore()),
								lfish.getCenterX(), lfish.getCenterY());
						aTip.add(tip);
						scene.myInfoBar.addScore(getFishScore(ffish.getScore()));
					}

					if (ffish.getMoney() > 0) {
						Tip tip = new Tip("金币+" + getFishMoney(ffish.getMoney()),
								lfish.getCenterX(), lfish.getCenterY());
						aTip.add(tip);
						scene.myInfoBar.addMoney(getFishMoney(ffish.getMoney()));
					}

				} else if (result == 0) {// 对方只高一级，被撞晕
					// A fish exactly one level higher dizzies the player and subtracts its
					// unscaled score, unless bubble protection is active.
					if (!lfish.isDaojuWudi()) {
						lfish.dizzy();

						Tip tip = new Tip("-" + ffish.getScore(),
								lfish.getCenterX(), lfish.getCenterY() - 10);
						aTip.add(tip);
						scene.myInfoBar.addScore(-ffish.getScore());
					}

				} else {
					if (!lfish.isDaojuWudi()) {
						ffish.eat();
						lfish.die();
					}
				}

			}
		}
	}

	private int getFishScore(int value) {

		return (GameRms.getInstance().getCurrArea() + 1) * value;
	}

	private int getFishMoney(int value) {

		return (GameRms.getInstance().getCurrArea() + 1) * value;
	}

	/**
	 * Returns 1 if lfish wins, 0 if ffish is exactly one level higher, and -1 otherwise. Level 100
	 * always loses and levels above 10 always win; equal levels count as a win. LittleFish's
	 * getLevel includes its kuangzhao boost.
	 */
	private int compareFish(Fish lfish, Fish ffish) {
		int result;
		if (ffish.getLevel() == 100) {
			result = 1;
		} else if (ffish.getLevel() > 10) {
			result = -1;
		} else if (lfish.getLevel() < ffish.getLevel()) {
			result = -1;
			if (lfish.getLevel() == ffish.getLevel() - 1) {
				result = 0;
			}
		} else {
			result = 1;
		}
		return result;
	}

	/**
	 * An attacking fish eats only non-attacking fish it touches and can beat; results 0 and -1
	 * change nothing here.
	 */
	private void checkFish(FreeFish sayu) {
		for (FreeFish ffish : aFish) {
			if (!ffish.isAttack() && sayu.check(ffish)) {
				int result = compareFish(sayu, ffish);
				if (result == 1) {// 大鱼能吃小鱼
					sayu.eat();
					ffish.setVisible(false);
				}
			}
		}

	}

}
