/*
 * Runs one play session of the fish game as a state machine keyed on the panel tag: LOADING is
 * advanced step by step from alter, then PLAYING updates and draws the fish and the little fish,
 * and GAMERESULT shows the end panel. Touch drags steer the little fish, and key presses handle
 * the pause view, sound, music and the three item slots in myInfoBar. The touch key list is
 * rebuilt at the end of every alter tick, so the keys always match the current tag and pause
 * state. The shared Config pause flag stops alter entirely, and the guide tip and failed item
 * purchases set it.
 */
package com.valroto.czxy.screen;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.SimpleSprite;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;
import com.valroto.czxy.base.LittleFish;
import com.valroto.czxy.screen.view.PauseView;

import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class GameScreen extends BaseCanvas implements Tag {
	/**
	 * Game modes for gameMode, and result codes for gResult, where -1 means no result yet.
	 */
	public static final int M_Gate = 0;
	public static final int M_Wujing = 1;
	public static final int R_Pass = 0;
	public static final int R_Finsh = 1;
	public static final int R_Over = 2;
	public static final int R_Fail = 3;

	private int loadIndex = 0;
	private GameRms grms = GameRms.getInstance();

	// 游戏属性
	private boolean isPause = false;
	private int gameMode = 0;
	private int remainTime = 0;

	private int gResult = -1;// 游戏结果

	public MyInfoBar myInfoBar = null;
	public FishManager fishManager = null;

	private int gameGate = 0;
	private int tmpScore = 0;
	private int myScore = 0;
	private int jiangLifen = 0;// 过关奖励

	private int shopshow = 0;
	private boolean help = false;
	private PauseView pause = null;
	private SimpleSprite zuiZiSprite = null;

	private int zuiziguang = 0;
	private SimpleSprite zajindanGuang = null;

	private boolean zaidanover = false;

	long startTime = 0;
	private int resultLevel = 0;
	private int zizuix = 0, zizuiy = 0;
	/**
	 * After its 15000 period elapses during play, this timer raises the guide tip once and then
	 * stops.
	 */
	private LTimer timer = new LTimer(15000);

	private String tipGuide = "请使用无敌药水，方可继续游戏!";
	public boolean isShowGuide = false;

	private boolean haDouble = false;
	private int biaoAnimiIndex = 0;
	private int pauseIndex = -1;
	private int rotation = 0;
	private int areaIndex = -1;

	/** 是否可以移动(用于模拟感应接口) */
	private boolean isCanMoreTouch = false;

	private float preX = 0;
	private float preY = 0;
	boolean win = false;

	public GuideScreen guide;
	public LittleFish littlefish;

	public GameScreen(GuideScreen guide) {
		this.guide = guide;
		littlefish = new LittleFish(this);
		pause = new PauseView();

		fishManager = new FishManager(this);
	}

	public void setMyinfobar(MyInfoBar myinfobar) {
		this.myInfoBar = myinfobar;
	}

	@Override
	public void backKeyEvent() {
		// In PLAYING the back key opens the pause view unless play is already paused. In
		// GAMERESULT it leaves to the guide's map selection.
		switch (getPanelTag()) {
		case PLAYING:
			if (!Config.isPause() && !pause.isVisible()) {
				pause.pause(true);
				GameRms.getInstance().gamePause(this);
			}
			break;
		case GAMERESULT:
			guide.inGame = false;
			runIndexScreen(0);
			guide.setPanelTag(TagID.SELECTMAP);
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoad() {
		setBackground(LColor.white);
	}

	/**
	 * 开始游戏
	 * 
	 */
	public void startGame() {
		setPanelTag(TagID.LOADING);
	}

	@Override
	public boolean eventDownPointKey(int keyId, int index) {
		switch (getPanelTag()) {
		case PLAYING:
			keyDownPlay(keyId);
			break;
		case GAMERESULT:
			// 继续游戏
			if (Config.commView.tJixu.keyId == keyId) {
				backGuide();
			}
			break;
		default:
			break;
		}
		return false;
	}

	private void keyDownPlay(int keyId) {
		// While the pause view is open, it takes every key, so none of the buttons below respond.
		if (pause.isVisible()) {
			pause.eventTouch(keyId, this);
		}
		// 暂停
		else if (keyId == Config.commView.tPause.keyId) {
			if (!Config.isPause()) {
				pause.pause(true);
				GameRms.getInstance().gamePause(this);
			}
		}
		// 声音
		else if (keyId == Config.commView.tSound.keyId) {
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		}
		// 音乐
		else if (keyId == Config.commView.tMusic.keyId) {
			SoundsResources.musicOpen = !SoundsResources.musicOpen;
			if (SoundsResources.musicOpen) {
				SoundsResources.playMusic("gamebg.mp3", true);
			} else {
				SoundsResources.getMusic("gamebg.mp3").pause();
			}
		}
		// 道具
		else {
			// When the guide tip is showing, only slot 2 acts: it clears the tip and the pause,
			// then uses the item. Any other slot just breaks out of the loop. When use fails, the
			// game pauses and asks for a purchase with code i+2, for example slot 1 gives 3.
			for (int i = 0; i < 3; i++) {
				if (myInfoBar.daojus[i].keyId == keyId) {
					if (isShowGuide) {
						// 无敌药水
						if (i == 2) {
							isShowGuide = false;
							Config.setPause(false);
							GameRms.getInstance().setTip(true);
							if (GameRms.getInstance().useDaoju(i)) {
								useDaoju(i);
							}
						}
						break;
					}
					if (GameRms.getInstance().useDaoju(i)) {
						useDaoju(i);
					} else {
						Config.setPause(true);
						guide.bCostDemo.payBBX(i+2);
					}
				}
			}
		}
	}

	private void useDaoju(int id) {
		switch (id) {
		case 0:
			littlefish.daojuKuangZao();
			myInfoBar.kuangzao(true);
			break;
		case 1:
			// Slot 1 adds exactly one life, for example 2 becomes 3.
			myInfoBar.setLifes(myInfoBar.getLifes() + 1);
			myInfoBar.daojuLifeUp();
			break;
		case 2:
			GameRms.getInstance().setWuDiShui(true);
			littlefish.daojuWudi();
			break;
		default:
			break;
		}
		// The slot's own use() runs after whichever effect applied.
		myInfoBar.daojus[id].use();
	}

	private void keyOutPai(int index) {
	}

	@Override
	public boolean eventMovePointKey(int keyId, int index) {
		if (!pause.isVisible()) {
			switch (getPanelTag()) {
			case PLAYING:

				break;

			default:
				break;
			}
		}
		return false;
	}

	@Override
	public boolean eventUpPointKey(int keyId, int index) {
		switch (getPanelTag()) {
		default:
			break;
		}
		return false;
	}

	private void keyShop(int x, int y) {
	}

	@Override
	public void updateTouchKey() {
		// All keys are cleared first, so only the keys added for the current tag and pause state
		// stay active.
		removeKeyAll();
		switch (getPanelTag()) {
		case PLAYING:
			if (pause.isVisible()) {
				pause.touchkey(this);
			} else {
				myInfoBar.addTouchDaoju(this);
				addKey(Config.commView.tSound);
				addKey(Config.commView.tMusic);
				addKey(Config.commView.tPause);
			}
			break;
		case GAMERESULT:
			addKey(Config.commView.tJixu);
			break;

		default:
			break;
		}
	}

	@Override
	public void initTag(TagID tag) {
		switch (tag) {
		case MAINMENU:
			runIndexScreen(0);
			break;
		case LOADING:
			// Loading restarts from step 0 on every entry to LOADING.
			loadIndex = 0;
			break;
		case PLAYING:
			isShowGuide = false;
			isPause = false;
			break;
		case GAMERESULT:
			GameRms.getInstance().gameOver(this);
			break;
		case ZAJINDAN:
			zuiZiSprite = new SimpleSprite();
			zuiZiSprite.initSprite(CTool.getImage("zuizi.png"));
			zizuix = 400;
			zizuiy = 380;
			zajindanGuang = new SimpleSprite();
			zajindanGuang.initSprite(CTool.getImage("guang.png"), 4, 0, null,
					5);
			break;

		default:
			break;
		}
	}

	@Override
	public void releaseTag(TagID tag) {
		// Every key and component is removed on leaving any tag. Only ZAJINDAN also drops its two
		// sprites.
		removeAll();
		switch (tag) {
		case ZAJINDAN:
			zuiZiSprite = null;
			zajindanGuang = null;
			System.gc();
			break;

		default:
			break;
		}
	}

	public void showTip(LGraphics g) {
		Config.commView.drawHidebg(g);
		g.setColor(0xff0000);
		g.setFont(LFont.getFont(30));
		g.drawString(tipGuide, getWidth() >> 1, getHeight() >> 1, CTool.HCENTERTOP);
		CTool.draw(g, CTool.getImage("guangbiao.png"), 770, 450
				+ CTool.getRandomAbs(-1, 1), CTool.HCENTERVCENTER);
	}

	@Override
	public void alter(LTimerContext context) {
		// A paused Config or an unfinished load freezes all updates, including key rebuilding,
		// until something clears the pause.
		if (Config.isPause() || !isOnLoadComplete())
			return;
		switch (getPanelTag()) {
		case LOADING:
			// The step grows by 2 before each call, so initData sees 2, 4, 6 and so on. Step 20
			// comes on the 10th tick and step 100 on the 50th.
			initData(loadIndex += 2);
			break;
		case PLAYING:
			if (!pause.isVisible()) {
				updataPlay(context);
				// The guide fires only if no tip has been recorded and the item behind setWuDiShui
				// is not active. The timer is stopped so the guide appears once.
				if (timer.action(context) && !isShowGuide
						&& !GameRms.getInstance().isTip()
						&& !GameRms.getInstance().isUseWuDiShui()) {
					isShowGuide = true;
					Config.setPause(true);
					timer.stop();
				}
			}
			break;
		default:
			break;
		}

		updateTouchKey();
	}

	/**
	 * 初始化数据
	 * 
	 * @param index
	 */
	private void initData(int index) {
		// Only steps 20, 30 and 100 do work. The info bar and little fish must be set up before
		// the fish manager, and PLAYING is entered last.
		if (index == 20) {
			pause.pause(false);
			pause.setVisible(false);
			myInfoBar.init();
			guide.inGame = true;
			littlefish.init(myInfoBar.getLevel(), 0);

		} else if (index == 30) {
			// Loads the area background early. backGuide later disposes this same image.
			CTool.getImage("gamebg" + myInfoBar.getAreaIndex() + ".png");
			fishManager.init();
		} else if (index == 100) {
			setPanelTag(TagID.PLAYING);
		}
	}

	private void updataPlay(LTimerContext context) {
		// Fish move first, then collide with the little fish, then the little fish updates, and
		// checkFree runs last, each with the same elapsed time.
		fishManager.update(context.timeSinceLastUpdate);
		fishManager.check(littlefish);
		littlefish.updateLittle(context.timeSinceLastUpdate);
		fishManager.checkFree(context.timeSinceLastUpdate);
	}

	/**
	 * 游戏结果
	 * 
	 */
	public void setResult(int result) {
		// Only the first result counts while gResult is still -1. Later calls do nothing.
		if (gResult == -1) {
			gResult = result;
			// The reward is five per unit of remaining time, for example 12 gives 60.
			jiangLifen = remainTime * 5;
			if (gResult == R_Pass) {
				if (gameGate == 11)
					setResult(R_Finsh);
			}
			setPanelTag(TagID.GAMERESULT);
		}
	}

	private void drawOther(LGraphics g) {

	}

	private int getXiaoLie() {
		// Gate 2 gives 2*2+3 = 7.
		return gameGate * 2 + 3;
	}

	private void drawPause(LGraphics g) {

	}

	private void drawPauseItem(LGraphics g, int index, boolean fouce, int cx,
			int cy, int anthor) {

	}

	private void showLoad(LGraphics g) {

	}

	public int getGameMode() {
		return gameMode;
	}

	public void setGameMode(int gameMode) {
		this.gameMode = gameMode;
	}

	@Override
	public void systemShow() {

	}

	public boolean addMyScore(int tem) {

		myScore += tem;
		// A pending double adds the points a second time for one call and then clears itself, for
		// example 10 becomes 20. The return value is always false.
		if (haDouble) {
			myScore += tem;
			haDouble = false;
		}
		return false;
	}

	private void addRemainTime(int tem) {
		// Time is added only on gate 1.
		if (gameGate == 1)
			remainTime += tem;
	}

	public int getMyScore() {
		return myScore;
	}

	public boolean isShopshow() {
		return shopshow != 0;

	}

	/**
	 * 增加积分
	 * 
	 * @param score
	 */
	public void addScore(int score) {
		this.myScore += score;
	}

	public boolean isHelp() {
		return help;
	}

	public void setHelp(boolean help) {
		this.help = help;
	}

	@Override
	public void draw(LGraphics g) {
		switch (getPanelTag()) {
		case LOADING:
			// The loading icon turns 5 degrees per frame, so one full turn takes 72 frames.
			rotation = (rotation + 5) % 360;
			CTool.draw(g, CTool.getImage("/load.png"), 400F, 240F, rotation,
					CTool.HCENTERVCENTER);
			break;
		case PLAYING:
			// Draw order sets the layers: background, fish, little fish, fish tips, info bar,
			// pause button, pause view, and the guide tip on top.
			drarMap(g);
			fishManager.draw(g);
			littlefish.draw(g);
			fishManager.drawTip(g);
			myInfoBar.draw(g);
			Config.commView.tPause.draw(g, 0, 420);
			pause.draw(g);
			if (isShowGuide) {
				showTip(g);
			}
			break;
		case GAMERESULT:
			drarMap(g);
			myInfoBar.draw(g);
			showResult(g);
			break;
		default:
			break;
		}
	}

	private void drarMap(LGraphics g) {
		// The background file name comes from the current area in GameRms, for example area 2
		// gives "/gamebg2.png".
		g.drawImage(
				CTool.getImage("/gamebg"
						+ GameRms.getInstance().getCurrArea() + ".png"), 0, 0);
		Config.commView.drawQipao(g);
	}

	public int getAreaIndex() {
		return areaIndex;
	}

	public void setAreaIndex(int areaIndex) {
		this.areaIndex = areaIndex;
	}

	@Override
	public void onTouchDown(Screen.LTouch t) {
		super.onTouchDown(t);
		preX = t.getX();
		preY = t.getY();
		// Movement is allowed only between a down and an up event.
		isCanMoreTouch = true;
	}

	@Override
	public void onTouchUp(Screen.LTouch t) {
		super.onTouchUp(t);
		preX = t.getX();
		preY = t.getY();
		isCanMoreTouch = false;
	}

	@Override
	public void onTouchMove(Screen.LTouch t) {
		super.onTouchMove(t);
		float r;
		// Drags steer only during play, while the little fish can move and a touch is held.
		if (getPanelTag() != TagID.PLAYING || !littlefish.isCanMove()
				|| !isCanMoreTouch)
			return;

		float nowX = t.getX();
		float nowY = t.getY();

		// The angle is in radians and the speed is the distance since the last event. A drag from
		// (100,100) to (103,104) gives distance 5, speed 5.75 after the 1.15 factor, and an angle
		// of about 0.93.
		r = (float) Math.atan2(nowY - preY, nowX - preX);
		float speed = Math.abs((float) (Math
				.sqrt((nowX - preX) * (nowX - preX) + (nowY - preY)
						* (nowY - preY))));

		littlefish.moveTo(speed*1.15f, r);

		// Each move is measured from the previous event, not from the touch-down point.
		preX = nowX;
		preY = nowY;
	}

	@Override
	public LImage getImage(String res) {
		// Every image this screen asks for is looked up under the "game/" folder.
		return super.getImage("game/" + res);
	}

	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		// Setting win also moves straight to the result panel.
		this.win = win;
		setPanelTag(TagID.GAMERESULT);
	}

	private void showResult(LGraphics g) {
		Config.commView.drawHidebg(g);
		// Draws the dimmed backdrop, the result image and the continue key, which
		// eventDownPointKey then handles.
		CTool.draw(g, CTool.getImage("fail.png"), 400, 100, CTool.HCENTERTOP);
		
		Config.commView.tJixu.draw(g, 300, 300);
	}
	
	
	

	public void backGuide() {

		// Returns to the guide's map selection and releases the area background loaded at step 30.
		runIndexScreen(0);
		guide.setPanelTag(TagID.SELECTMAP);
		guide.inGame = false;
		
		CTool.getImage("gamebg" + myInfoBar.getAreaIndex() + ".png").dispose();		
	}
}
