/*
 * Holds the player's level, lives, money, score and item counts for a round and draws the status
 * bar, level progress bar, fish row and item counts. init() loads saved progress and money from
 * GameRms. addScore raises the level whenever the score reaches the next LEVEL_MAXVALUE threshold,
 * tells scene.littlefish and starts the level-up banner. update() and draw() step the display
 * counters toward the real values, and draw() also runs the banner countdowns. The drawing helpers
 * share the cx/cy fields, so the call order inside draw() affects positions.
 */
package com.valroto.czxy.screen;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;
import com.valroto.czxy.base.Daoju;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 上方面板状态类
 * 
 * 
 */
public class MyInfoBar {

	/**
	 * Level n covers scores from LEVEL_MAXVALUE[n] up to LEVEL_MAXVALUE[n+1]; up to 51100 each
	 * entry is twice the previous plus 100, e.g. 300*2+100 = 700.
	 */
	public static final float[] LEVEL_MAXVALUE = new float[] { 0F, 100F, 300F, 700F, 1500F, 3100F, 6300F, 12700F, 25500F, 51100F, 100000F,
			9999999 };
	private int level = 0;// 当前级别
	private int lifes = 3;// 当前生命
	private int money = 0;// 当前金钱
	/**
	 * Money value that is shown while it counts up toward money; tmpscore plays the same role for
	 * score.
	 */
	private int tmpmoney = 0;// 过度金钱
	private int score = 0;// 当前分数
	private int tmpscore = 0;// 过度分数

	/**
	 * Five items, indexed 0 to 4, with counts loaded from the saved bag; the first three are used
	 * during play and all five in the shop.
	 */
	public Daoju[] daojus = new Daoju[5];

	private int areaIndex = 0;
	/**
	 * Frame countdowns, set to 20, for the level-up and extra-life banners; draw() decrements them
	 * and uses them to slide the images.
	 */
	private int upLevelTips = 0;
	private int uplifesTips = 0;

	GameRms gRms = GameRms.getInstance();
	/**
	 * When true, getChiLevel counts two more fish as unlocked; init() clears it.
	 */
	private boolean kuanzao = false;

	int cx = 0;// 绘制坐标点x
	int cy = 0;// 绘制坐标点y

	int tmpOverScore = 0;// 过关积分

	public GameScreen scene;

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * The items must exist before initMyDaoju sets their counts from the saved bag.
	 */
	public MyInfoBar(GameScreen s) {
		scene = s;

		for (int i = 0; i < daojus.length; i++) {
			daojus[i] = new Daoju(i);
		}
		initMyDaoju();
		setMoney(GameRms.getInstance().getMoney());
	}

	public int getAreaIndex() {
		return areaIndex;
	}

	public void setAreaIndex(int areaIndex) {
		this.areaIndex = areaIndex;
	}

	public void initMyDaoju() {
		// Expects the saved bag to hold at least one entry per item index.
		int[] data = GameRms.getInstance().getBag();
		for (int i = 0; i < daojus.length; i++) {
			daojus[i].setCount(data[i]);
		}
	}

	private int getZIndex() {
		return 10;
	}

	public void init() {
		uplifesTips = 0;
		upLevelTips = 0;
		setMoney(GameRms.getInstance().getMoney());
		// Score is zeroed before updateLevel, so its addScore(0) can't climb past the restored
		// level; adding the saved score afterwards may still raise the level.
		score = 0;
		// Entries 1 to 4 hold level, score, lives and area index, in that order.
		int[] data = GameRms.getInstance().getGameProcess();
		updateLevel(data[1]);
		addScore(data[2]);
		setLifes(data[3]);
		setAreaIndex(data[4]);
		kuanzao = false;
		// After the earlier setMoney, money is zeroed and re-added, so it ends equal to the stored
		// GameRms money.
		money = 0;
		addMoney(GameRms.getInstance().getMoney());
	}

	public void update() {

		// 过渡金钱增长
		if (tmpmoney < money) {
			// Step is 100 while the gap exceeds 100, then 10 while it exceeds 30, then 1; e.g. a
			// target of 250 from 0 goes 100, 200, 210, 220, then 221 up to 250.
			if (tmpmoney + 100 < money) {
				tmpmoney += 100;
			} else if (tmpmoney + 30 < money) {
				tmpmoney += 10;
			} else {
				tmpmoney += 1;
			}
		} else if (tmpmoney > money) {
			tmpmoney = money;
		}
		// 过渡积分增长

		if (tmpscore < score) {
			if (tmpscore + 100 < score) {
				tmpscore += 100;
			} else if (tmpscore + 30 < score) {
				tmpscore += 10;
			} else {
				tmpscore += 1;
			}
		} else if (tmpscore > score) {
			tmpscore = score;
		}
	}

	public void setLifes(int n) {
		lifes = n;
		// After storing the count, the scene is passed to GameRms.gamePause.
		GameRms.getInstance().gamePause(scene);
	}

	public void daojuLifeUp() {
		uplifesTips = 20;
	}

	/**
	 * Returns whether any life remains after losing one; with 1 life the count becomes 0 and the
	 * result is false, and it never goes below 0.
	 */
	public boolean delLifes() {
		boolean alive = false;
		lifes--;
		if (lifes <= 0) {
			lifes = 0;
			alive = false;
		} else {
			alive = true;
		}
		return alive;
	}

	public void addMoney(int n) {
		money += n;
	}

	public void addScore(int n) {
		score += n;
		if (score < 0) {
			score = 0;
		}
		// updateLevel calls addScore(0) again, so one large gain can climb several levels, e.g.
		// level 0 with 350 points passes 100 and 300, then stops below 700.
		if (score >= getLevelMaxScore(level + 1)) {
			scene.littlefish.setLevel(level + 1);
			updateLevel(level + 1);

			upLevelTips = 20;
			SoundsResources.playSound("uplevel.mp3", 0);
		}
	}

	public float getLevelMaxScore(int level) {
		// level must index one of the 12 entries, 0 to 11.
		return MyInfoBar.LEVEL_MAXVALUE[level];
	}

	public void updateLevel(int level) {
		this.level = level;
		addScore(0);
	}

	public void clear() {
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	/**
	 * Only returns money plus 1500; money itself is unchanged.
	 */
	public int addMoney() {
		return this.getMoney() + 1500;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return this.level;
	}

	public int getLifes() {

		return lifes;
	}

	public void kuangzao(boolean b) {
		kuanzao = b;
	}

	public void draw(LGraphics g) {

		// 音效、音乐按钮
		Config.commView.tSound.draw(g, 740, 1);
		Config.commView.tMusic.draw(g, 740, 70);

		g.setColor(LColor.white);
		g.setFont(Config.Font25);

		cx = 5;
		cy = 5;

		// 生命
		g.drawImage(CTool.getImage("/ilife.png"), cx, cy);
		g.drawString("×" + lifes, cx + 55, cy + 10, CTool.LEFTTOP);

		// 分数
		cx = 200;
		g.drawImage(CTool.getImage("/iscore.png"), cx, cy);
		// tmpscore is drawn, then stepped the same way as in update(), so a frame that runs both
		// moves it twice.
		g.drawString("×" + tmpscore, cx + 55, cy + 10, CTool.LEFTTOP);
		g.resetColor();
		if (tmpscore < score) {
			if (tmpscore + 100 < score) {
				tmpscore += 100;
			} else if (tmpscore + 30 < score) {
				tmpscore += 10;
			} else {
				tmpscore += 1;
			}
		} else if (tmpscore > score) {
			tmpscore = score;
		}

		// drawLevelProcess leaves the field cx at 685, which drawMyDaojuIngame uses for its
		// counts.
		drawMyMoneyInGame(g, 500, cy);
		drawLevelProcess(g);
		drawMyDaojuIngame(g);
		if (uplifesTips > 0) {
			uplifesTips--;
			// y falls from 190 to 0 over 20 frames, so the banner slides up; the level banner
			// moves from 390 to 200.
			CTool.draw(g, CTool.getImage("/shenmjia.png"), 20, uplifesTips * 10, 0);
		}
		if (upLevelTips > 0) {
			upLevelTips--;
			CTool.draw(g, CTool.getImage("/shengji.png"), 400, upLevelTips * 10 + 200, 0);
		}

	}

	private void drawMyDaojuIngame(LGraphics g) {
		// The local cy shadows the field; items stack 80 px apart from y 250.
		int cy = 250;
		for (int i = 0; i < 3; i++) {
			daojus[i].drawInGame(g, 760, cy, false);
			g.setFont(Config.Font25);
			g.setColor(LColor.white);
			// The count comes from the GameRms bag, not from daojus, and sits at x 785 (cx 685 +
			// 100).
			g.drawString(GameRms.getInstance().getBag()[i] + "", cx + 100, cy - 10, CTool.RIGHTTOP);
			cy += 80;
		}
	}

	private int getOverScore() {
		// Each call adds the current level's threshold to tmpOverScore and returns the new total.
		return tmpOverScore = (int) (tmpOverScore + this.getLevelMaxScore(level));
	}

	/**
	 * 绘制进度条主方法
	 * 
	 */
	public void drawLevelProcess(LGraphics g) {
		cx = 150;
		cy = 410;

		g.drawImage(CTool.getImage("yukuang.png"), cx, cy);

		g.setColor(0xffffff);

		// Fraction of the current level's score range already covered, e.g. level 1 with 200
		// points gives (200-100)/(300-100) = 0.5, a bar 231 px wide.
		float p = (score - getLevelMaxScore(level)) / (getLevelMaxScore(level + 1) - getLevelMaxScore(level));

		if (p < 0) {
			p = 0;
		}
		// 进度条
		g.fillRect(cx + 51, cy + 4, (int) (462 * p), 3);
		// 当前关卡文本
		g.setFont(LFont.getFont(25));
		g.drawString(getGateString(), cx + 8, cy + 30);

		// 鱼的间距
		int cw = 46;
		// 鱼
		cy += 25;
		cx += 75;
		for (int i = 0; i < 10; i++) {
			// Fish i+1 is drawn unlocked when i is below the unlocked count; x runs from 225 to
			// 639 in 46 px steps.
			drawLevelFish(g, i + 1, i < getChiLevel(), cx, cy);
			cx += cw;
		}

		// 复原颜色
		g.resetColor();
	}

	private int getChiLevel() {
		if (kuanzao) {
			return this.level + 2;
		} else {
			return this.level;
		}
	}

	private void drawLevelFish(LGraphics g, int id, boolean open, int cx, int cy) {
		LImage img = CTool.getImage("fish/yu" + id + ".png");
		// Each fish image has two halves: the left one is drawn when unlocked, the right one
		// otherwise.
		g.drawRegion(img, open ? 0 : img.getWidth() / 2, 0, img.getWidth() / 2, img.getHeight(), 0, cx, cy,CTool.HCENTERVCENTER);
	}

	private String getGateString() {
		// Shows level+1 padded to two digits: level 0 gives "01" and level 9 gives "10".
		return this.level >= 9 ? (this.level + 1) + "" : "0" + (this.level + 1);
	}

	/**
	 * 游戏中添加功能道具
	 */
	public void addTouchDaoju(BaseCanvas screen) {
		if (screen.getPanelTag() == Tag.TagID.PLAYING) {
			for (int i = 0; i < 3; i++) {
				screen.addKey(daojus[i]);
			}
		} else {// 商店
			for (int i = 0; i < 5; i++) {
				screen.addKey(daojus[i]);
			}
		}
	}

	public void drawMyMoneyInGame(LGraphics g, int cx_, int cy_) {
		g.setFont(Config.Font25);
		g.setColor(LColor.white);

		// 金钱
		g.drawImage(CTool.getImage("/imoney.png"), cx_, cy_);
		// Shows money read through scene.myInfoBar, not the counting tmpmoney.
		g.drawString("×" + scene.myInfoBar.getMoney(), cx_ + 55, cy_ + 15, CTool.LEFTTOP);

		g.resetColor();
	}

	public void drawMyMoneyInShop(LGraphics g, int cx_, int cy_) {
		g.setFont(Config.Font25);
		g.setColor(LColor.white);

		// 金钱
		g.drawImage(CTool.getImage("/imoney.png"), cx_, cy_);
		// Shows the stored GameRms money rather than this bar's money field.
		g.drawString("×" + GameRms.getInstance().getMoney(), cx_ + 55, cy_ + 15, CTool.LEFTTOP);

		g.resetColor();
	}

	public void updataDaojuBuy(int index) {
		// After the purchase, the guide's goods info is refreshed.
		daojus[index].buy();
		scene.guide.updataGoodInfo();
	}

}
