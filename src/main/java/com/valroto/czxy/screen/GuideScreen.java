/*
 * Drives the game's menu side as a state machine keyed on the panel tag: alter advances the
 * current panel each tick, draw paints it, updateTouchKey rebuilds its touch keys, and
 * eventDownPointKey reacts to presses. initTag prepares per-panel data: help and about text, shop
 * item info, and the three map areas. The constructor registers this canvas and a GameScreen, and
 * runIndexScreen(1) is what hands play over to that game screen. Save data goes through the
 * GameRms singleton, and paid items go through BBXCostDemo. The intro animation panel (JUQING) is
 * the first one shown.
 */
package com.valroto.czxy.screen;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.MoveSprite;
import com.valroto.common.StartAnimView;
import com.valroto.common.StringLayout;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;
import com.valroto.czxy.activity.BBXCostDemo;
import com.valroto.czxy.screen.view.CommView;

import java.util.Vector;

import org.loon.framework.android.game.action.sprite.effect.FadeEffect;
import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LColor;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/**
 * 游戏主控画面
 * 
 */
public class GuideScreen extends BaseCanvas implements Tag {

	FadeEffect fade;

	/**
	 * 游戏场景
	 */
	GameScreen game = null;

	/**
	 * 初始标识
	 */
	boolean init = false;

	/**
	 * 移动速度
	 */
	int moveSpeed = 20;


	/**
	 * 游戏进度
	 */
	private GameRms grms = GameRms.getInstance();

	/**
	 * 计费类
	 */
	BBXCostDemo bCostDemo = BBXCostDemo.getIntence();

	/**
	 * 公共控件
	 */
	CommView commView = Config.commView;

	/**
	 * 区域选择
	 */
	private GameArea[] gameArea = null;

	/**
	 * Shared with the game screen; its five daojus entries are the items listed and bought in the
	 * shop.
	 */
	public MyInfoBar myInfoBar = null;

	/**
	 * 动画
	 */
	public Vector<MoveSprite> sprites = new Vector<MoveSprite>();

	/**
	 * 装载参数
	 */
	private int loadIndex = 0;

	/**
	 * 当前游戏区域
	 */
	public int currSelectArea = 0;

	/**
	 * 等待切换场景
	 */
	public boolean waitChang = false;

	/**
	 * Only written by setWaitChang; nothing in this class reads it back.
	 */
	public int keyCode = 0;

	/**
	 * Loading spinner angle in degrees, advanced by 5 on each LOADING draw and kept in 0..355.
	 */
	private float rotation = 0;

	/**
	 * 商店物品
	 */
	StringLayout shopinfo = new StringLayout();
	/**
	 * Selected shop item, 0..4; it picks the highlighted icon, the description text and the
	 * billing index.
	 */
	private int shopIndex = 0;

	/**
	 * 关卡选择
	 */
	private int selectlevelIndex = 0;

	/**
	 * When true, backing out of help, about or shop returns to the game screen rather than the
	 * main menu; initTag(MAINMENU) resets it to false.
	 */
	public boolean inGame = false;

	/**
	 * 游戏欢迎动画
	 */
	StartAnimView animView;
	private StringLayout helplLayout;
	private StringLayout aboutLayout;

	/**
	 * 构造函数
	 */
	public GuideScreen() {
		super();
		setShowKeyRect(false);

		animView = new StartAnimView(this);
		// The info bar is built on the game screen and then handed back to it, so both screens
		// share one bar.
		game = new GameScreen(this);
		myInfoBar = new MyInfoBar(game);
		game.setMyinfobar(myInfoBar);

		// This canvas is registered first and the game screen second; elsewhere runIndexScreen(1)
		// is used to switch to the game.
		this.addScreen(this);
		this.addScreen(game);

		// Sound and music are switched on at every construction.
		Config.setMusic(true);
		Config.setSound(true);

		setPanelTag(TagID.JUQING);

	}

	/**
	 * On the main menu the SDK exit dialog is shown: confirming closes the community service and
	 * then the app, and cancelling does nothing. During a game, back returns to the game screen;
	 * on any other panel it goes to the main menu.
	 */
	public void backKeyEvent() {

		if (getPanelTag() == Tag.TagID.MAINMENU) {

			GameInterface.exit(LSystem.getActivity(),
					new GameInterface.GameExitCallback() {

						public void onConfirmExit() {

							GameCommunity.exit();
							LSystem.exit();

						}

						public void onCancelExit() {

						}
					});

		} else if (inGame) {

			runIndexScreen(1);

		} else {
			setPanelTag(TagID.MAINMENU);

		}

	}

	public void onLoad() {

		// The requested images are discarded, so these calls only warm CTool's image lookups
		// before the first frame.
		setBackground(LColor.black);

		CTool.getImage("pexit.png");
		CTool.getImage("phelp.png");
		CTool.getImage("pshop.png");
		CTool.getImage("title.png");
		CTool.getImage("/textbg.png");
		CTool.getImage("/help.png");
		CTool.getImage("/pausebg.png");
		CTool.getImage("/fail.png");

	}

	public void alter(LTimerContext status) {
		// Nothing advances while paused or before loading finishes, and the touch keys are rebuilt
		// only on ticks that pass this check.
		if (!Config.isPause() && isOnLoadComplete()) {

			switch (this.getPanelTag()) {

			case JUQING:
				animView.updata(status);
				break;
			case NONEID:
			case LOADING:
				// loadIndex grows before use, giving 2, 4, 6…; it reaches 30 on the 15th loading
				// tick and 100 on the 50th.
				initLoad(loadIndex += 2);
				break;

			default:
				break;
			}
			
			updateTouchKey();
		}

	}
	/**
	 * Only exact values act, which works because the caller steps by 2 from 2. An odd target would
	 * never be reached.
	 */
	private void initLoad(int index) {

		switch (index) {
		case 30:
			CTool.getImage("/textbg.png");
			CTool.getImage("/help.png");
			CTool.getImage("/pausebg.png");
			CTool.getImage("/fail.png");

			break;

		case 100:
			// Starts the looping background music, then leaves the loading state for the main
			// menu.
			SoundsResources.playMusic("gamebg.mp3", true);
			setPanelTag(TagID.MAINMENU);
			break;
		}

	}

	public void drawBommbg(LGraphics g) {

		// Both images are top-centred at the same point, so commbg.png is painted over cover.png.
		g.drawImage(CTool.getImage("cover.png"), this.getHalfWidth(), 0, CTool.HCENTERTOP);
		g.drawImage(CTool.getImage("commbg.png"), this.getHalfWidth(), 0,
				CTool.HCENTERTOP);

	}

	private void showAbout(LGraphics g) {
		commView.drawBg(g, getPanelTag());
		aboutLayout.draw(g);

	}

	private void showHelp(LGraphics g) {
		commView.drawBg(g, getPanelTag());
		helplLayout.draw(g);
	}

	/**
	 * 绘制主菜单
	 * 
	 * @param g
	 */
	private void showMainmenu(LGraphics g) {

		Config.commView.drawBommbg(g);

		// All positions are absolute pixels. Start, continue and the community button form a
		// column at x 197 spaced 80 apart; the next column sits 230 further right at x 427; help,
		// about and exit stand at x 680 spaced 100 apart.
		int cx = this.getHalfWidth(), cy = 10;

		CTool.draw(g, getImage("logo0.png"), cx, cy, CTool.HCENTERTOP);

		commView.tSound.draw(g, 20, 10);
		commView.tMusic.draw(g, 20, 70);

		cx = 197;cy=240;
		commView.tStart.draw(g, cx, cy);
		cy+= 80;
		commView.tJixu.draw(g, cx, cy);

		cy+= 80;		
		commView.tQuanquan.draw(g, cx, cy);

		cx+=230;cy=240;
		commView.tJinping.draw(g, cx, cy);
		cy+= 80;
		commView.tMore.draw(g, cx, cy);

		
		cx = 680;cy=180;
		commView.tHelp.draw(g, cx, cy);
		cy += 100;
		commView.tAbout.draw(g, cx, cy);
		cy += 100;
		commView.tExit.draw(g, cx, cy);
		cy += 100;
		
		cx=0;cy=380;
		commView.tShop.draw(g, cx, cy);

	}

	public void onTouchDown(Screen.LTouch e) {
		super.onTouchDown(e);

	}

	/**
	 * 释放触摸事件
	 * 
	 * @param e
	 */
	public void onTouchUp(Screen.LTouch e) {
		// The base class handles the touch itself; none of the per-panel branches adds anything.
		super.onTouchUp(e);

		switch (this.getPanelTag()) {
		case JUQING:
			break;
		case MAINMENU:

			break;
		case NONEID:
			break;
		case LOADING:
			break;

		}

	}

	/**
	 * 按键事件
	 * 
	 * @param keyId
	 * @param index
	 */
	public boolean eventDownPointKey(int keyId, int index) {

		// The tests on the main menu are independent ifs, so one key id runs every branch whose
		// button shares it. Only SELECTLEVEL can return a value other than false.
		switch (getPanelTag()) {
		case JUQING:

			break;
		case NONEID:

			break;
		case MAINMENU:

			if (keyId == commView.tSound.keyId) {
				// The sound flag is only toggled here, but the music toggle also plays or pauses
				// the track so the change is heard at once.
				SoundsResources.soundOpen = !SoundsResources.soundOpen;
			}
			if (keyId == commView.tMusic.keyId) {
				SoundsResources.musicOpen = !SoundsResources.musicOpen;
				if (SoundsResources.musicOpen) {
					SoundsResources.playMusic("gamebg.mp3", true);
				} else {
					SoundsResources.getMusic("gamebg.mp3").pause();
				}

			}

			if (keyId == commView.tAbout.keyId) {
				setPanelTag(TagID.ABOUT);

			}
			if (keyId == commView.tHelp.keyId) {
				setPanelTag(TagID.HELP);

			}
			if (keyId == commView.tStart.keyId) {
				commView.tStart.pressed = true;

				int[] process = GameRms.getInstance().getGameProcess();

				// When a save exists, a new game first asks to delete it. Confirming wipes it
				// through inGame(true) and opens map select; cancelling leaves the save and the
				// panel as they are.
				if (process[0] == 1) {// 存在游戏进度

					showAndroidConfim(new LInput.ClickListener() {

						public void clicked() {
							inGame(true);
							setPanelTag(TagID.SELECTMAP);
						}

						public void cancled() {

						}
					}, "提示", "确定删除原有存档吗？");

				} else {
					inGame(true);
					setPanelTag(TagID.SELECTMAP);
				}

			}
			if (keyId == commView.tJixu.keyId) {
				commView.tJixu.pressed = true;
				// A process[0] of 0 means there is no save to continue. Any other value loads
				// without wiping and starts the game screen. Values other than 0 or 1 count as no
				// save for Start but as a save for Continue.
				if (GameRms.getInstance().getGameProcess()[0] == 0) {
					showAndroidAlert(new LInput.ClickListener() {

						public void clicked() {

						}

						public void cancled() {
						}
					}, "提示", "暂无存储记录！");
				} else {

					inGame(false);

					runIndexScreen(1);
					game.startGame();

				}
			}

			if (keyId == commView.tMore.keyId) {
				GameInterface.viewMoreGames(LSystem.getActivity());
			}
			if (keyId == commView.tQuanquan.keyId) {
				GameCommunity.launchGameCommunity(LSystem.getActivity());
			}
			if (keyId == commView.tJinping.keyId) {
				GameCommunity.launchGameRecommend(LSystem.getActivity());

			}
			if (keyId == commView.tShop.keyId) {
				setPanelTag(TagID.SHOP);
			}

			if (keyId == commView.tExit.keyId) {

				GameInterface.exit(LSystem.getActivity(),
						new GameInterface.GameExitCallback() {

							public void onConfirmExit() {

								GameCommunity.exit();
								LSystem.exit();
							}

							public void onCancelExit() {

							}
						});

			}

			break;
		case SELECTLEVEL:
			if (keyId == commView.tBack.keyId) {
				setPanelTag(TagID.MAINMENU);
			} else {
				return keyLevel(keyId, index);
			}
			break;
		case HELP:
		case RANK:
		case ABOUT:
			if (keyId == commView.tBack.keyId) {
				if (inGame) {
					runIndexScreen(1);
				} else {
					setPanelTag(TagID.MAINMENU);
				}

			}

			break;
		case LOADING:
			break;
		case SHOP:

			if (keyId == commView.tBack.keyId) {
				if (inGame) {
					// Money may have changed through shop purchases, so the game's info bar is
					// refreshed from the save before returning.
					game.myInfoBar.setMoney(GameRms.getInstance().getMoney());
					runIndexScreen(1);
				} else {
					setPanelTag(TagID.MAINMENU);
				}
			}
			if (keyId == commView.tBuy.keyId) {

				// Item 4 is a one-time purchase checked against billing entry 6. Every other press
				// pays billing index shopIndex + 2, so item 0 maps to 2 and item 4 to 6.
				if (shopIndex == 4 && bCostDemo.checkPay(BBXCostDemo.BillingIndex[6])) {
					Toast.makeText(LSystem.getActivity(), "已购买", 1000).show();
				} else {
					bCostDemo.payBBX(shopIndex + 2);
				}

				updataGoodInfo();
			}

			// Tapping one of the five item icons selects it and rewrites the description box.
			for (int i = 0; i < 5; i++) {
				if (myInfoBar.daojus[i].keyId == keyId) {
					shopIndex = i;
					updataGoodInfo();
				}

			}

			break;
		case SELECTMAP:

			if (keyId == commView.tBack.keyId) {
				setPanelTag(TagID.MAINMENU);
			}

			// Relies on initTag(SELECTMAP) having already built gameArea.
			for (int i = 0; i < gameArea.length; i++) {
				if (gameArea[i].keyId == keyId) {
					startGame(i);
				}
			}

			break;

		}

		return false;

	}

	/**
	 * An area whose first info value is 0 is locked. Pressing it tries to buy it with coins, and a
	 * successful buy does not start play, so the player must tap again. An unlocked area stores
	 * the selection, switches to the game screen and starts the game.
	 */
	private void startGame(int id) {
		currSelectArea = id;
		int[][] area = GameRms.getInstance().getAreaInfo();
		if (area[id][0] == 0) {
			if (!GameRms.getInstance().buyArea(id)) {
				Toast.makeText(LSystem.getActivity(), "金币不足，购买失败！", Toast.LENGTH_SHORT).show();
			}
		} else {

			GameRms.getInstance().saveSelectPreocess(id);

			runIndexScreen(1);
			game.startGame();
		}
	}

	/**
	 * No panel reacts to key release, so this always returns false.
	 */
	public boolean eventUpPointKey(int keyId, int index) {
		switch (getPanelTag()) {
		case JUQING:

			break;
		case NONEID:

			break;
		case MAINMENU:

			break;
		case LOADING:
			break;

		}

		return false;
	}

	public void updateTouchKey() {

		// Keys are cleared and re-added every tick, so the registered set always matches the
		// current panel.
		removeKeyAll();

		switch (getPanelTag()) {
		case JUQING:

			break;
		case NONEID:
			break;

		case MAINMENU:

			addKey(commView.tSound);
			addKey(commView.tMusic);

			addKey(commView.tHelp);
			addKey(commView.tAbout);
			addKey(commView.tStart);
			addKey(commView.tJixu);
			addKey(commView.tMore);
			addKey(commView.tQuanquan);
			addKey(commView.tJinping);
			addKey(commView.tExit);
			addKey(commView.tShop);

			break;
		case LOADING:
			break;
		case SHOP:

			myInfoBar.addTouchDaoju(this);
			addKey(commView.tBack);
			addKey(commView.tBuy);
			break;

		case SELECTLEVEL:
			addKey(commView.tBack);
			touchKeylevel();
			break;
		case HELP:
		case RANK:
		case ABOUT:
			addKey(commView.tBack);
			break;
		case SELECTMAP:
			addKey(commView.tBack);

			// Null checks let this run even before initTag has built the areas.
			if (gameArea != null) {
				for (int i = 0; i < 3; i++) {
					if (gameArea[i] != null) {
						addKey(gameArea[i]);
					}
				}
			}

			break;
		}

	}

	public void systemShow() {

	}

	/**
	 * Lines are joined with newlines for the StringLayout to break; the last line has no trailing
	 * newline.
	 */
	private String getAboutInfo() {

		StringBuffer info = new StringBuffer();
		info.append("游戏名称：僵尸鱼吃小鱼HD-终极进化").append("\n");
		info.append("示例游戏工作室为“僵尸鱼吃小鱼HD-终极进化”游戏的软件著作权人。")
				.append("\n");
		info.append("示例游戏工作室在中国大陆从事本游戏的商业运营。").append("\n");
		info
				.append("示例游戏工作室同时负责处理本游戏运营的相关客户服务及技术支持").append(
						"\n");
		info.append("客服电话：10000000000").append("\n");
		info.append("客服邮箱：service@mail.example").append("\n");

		info.append("版本号：1.0");

		return info.toString();

	}

	private String getHelpInfo() {

		StringBuffer info = new StringBuffer();
		info
				.append("游戏规则：可爱的小鱼多利亚，小的时候老是被欺负，可是有一天它居然也愤怒了......吃掉比自己等级低的鱼，让自己变得更强大。")
				.append("\n");
		info.append("游戏操作：本游戏为全屏触摸，请点击相应位置实现相应功能，游戏仅支持横屏游戏，请勿竖置手机进行游戏。").append(
				"\n");
		info.append("游戏道具：详见商店介绍。").append("\n");

		info.append("游戏具有互动功能，使用互动功能将会产生流量，流量资费按中国移动流量资费标准收取。");

		return info.toString();

	}

	/**
	 * 初始化游戏场景
	 */
	public void initTag(Tag.TagID tag) {

		switch (tag) {
		case JUQING:
			animView.initView();
			break;
		case NONEID:

			break;
		case MAINMENU:
			initButton();
			inGame = false;

			break;
		case LOADING:
			break;
		case HELP:
			if (helplLayout == null) {
				helplLayout = new StringLayout();
			}
			helplLayout.init(getHelpInfo(), LFont.getFont(23),
					30, 150, getWidth() - 60, getHeight() - 100,
					1);
			break;
		case ABOUT:

			if (aboutLayout == null) {
				aboutLayout = new StringLayout();
			}
			aboutLayout.init(getAboutInfo(), LFont.getFont(23),
					30, 150, getWidth() - 60, getHeight() - 100,
					1);
			break;

		case SHOP:

			// The items are reloaded first so the description that follows reads current item
			// data.
			myInfoBar.initMyDaoju();

			updataGoodInfo();
			break;
		case SELECTMAP:

			// The three areas are built on the first visit and reused on later visits.
			if (gameArea == null) {

				gameArea = new GameArea[3];

				for (int i = 0; i < gameArea.length; i++) {
					gameArea[i] = new GameArea(i);
				}

			}

			break;
		}

	}

	/**
	 * The text box x is halfWidth − 365, so a halfWidth of 400 gives x 35, at y 320 with size
	 * 700×116. shopIndex must be in 0..4.
	 */
	public void updataGoodInfo() {
		shopinfo.init(myInfoBar.daojus[shopIndex].getInfo(),
				Config.Font25, getHalfWidth()
						- 225 - 140, 320, 700, 116,
				3);
	}

	/**
	 * Clears the sprite list whatever tag is being released.
	 */
	public void releaseTag(Tag.TagID tag) {
		sprites.removeAllElements();
	}

	public void drawMoveSprite(LGraphics g) {
		for (int i = 0; i < sprites.size(); i++) {
			sprites.elementAt(i).draw(g);
		}
	}

	public void addMoveSpriteTouchKey(BaseCanvas screen) {
		for (int i = 0; i < sprites.size(); i++) {
			sprites.elementAt(i).touchKey(screen);
		}
	}

	public boolean isWaitChang() {
		return waitChang;
	}

	/**
	 * When canChang is true, every sprite is told to enter the next scene; isNextScene then
	 * reports completion once none is still moving.
	 */
	public void setWaitChang(boolean canChang, int keyCode) {

		waitChang = canChang;

		this.keyCode = keyCode;

		if (canChang) {
			for (int i = 0; i < sprites.size(); i++) {
				sprites.elementAt(i).enterNextScene();
			}
		}
	}

	/**
	 * Returns true as soon as no sprite is moving, including when the list is empty.
	 */
	public boolean isNextScene() {
		for (int i = 0; i < sprites.size(); i++) {

			if (sprites.elementAt(i).isMoving()) {
				return false;
			}

		}
		return true;
	}

	public void draw(LGraphics g) {
		switch (this.getPanelTag()) {

		case JUQING:
			animView.draw(g);
			break;
		case NONEID:

			break;
		case MAINMENU:
			showMainmenu(g);
			break;
		case LOADING:
			rotation = (rotation + 5) % 360;

			// The spinner is centred at the fixed point (400,240), rotated by the current angle.
			CTool.draw(g, CTool.getImage("/load.png"), 400.0F, 240.0F, rotation, CTool.HCENTERVCENTER);
			break;
		case HELP:
			showHelp(g);
			break;
		case ABOUT:
			showAbout(g);
			break;

		case SELECTLEVEL:
			showLevel(g);
			break;
		case SHOP:
			showShop(g);
			break;
		case RANK:
			showRank(g);
			break;
		case SELECTMAP:
			showSelectMap(g);
			break;

		}

	}

	/**
	 * Same test as isNextScene: true when no sprite moves or the list is empty.
	 */
	private boolean isStopMoving() {
		for (int i = 0; i < sprites.size(); i++) {

			if (sprites.elementAt(i).isMoving()) {
				return false;
			}

		}
		return true;
	}

	/*
	 * 选择区域
	 */
	private void showSelectMap(LGraphics g) {
		Config.commView.drawBg(g, this.getPanelTag());

		g.drawImage(CTool.getImage("imoney.png"), 30, 10);

		g.setFont(LFont.getFont(25));
		// The coin count is read from save data on every frame and drawn beside the coin icon.
		g.drawString(GameRms.getInstance().getMoney() + "", 75, 40);

		if (gameArea != null) {
			for (int i = 0; i < 3; i++) {
				if (gameArea[i] != null) {
					gameArea[i].draw(g);
				}
			}
		}

	}

	/**
	 * 商店画面
	 * 
	 * @param g
	 */
	private void showShop(LGraphics g) {

		commView.drawBommbg(g);
		commView.drawHidebg(g);
		
		CTool.draw(g, getImage("shopbg.png"), 0, 0, 0);

		int cx = 0, cy = 240;

		cx = this.getHalfWidth() - 300;

		// Five icons 150 px apart starting at halfWidth − 300. With a halfWidth of 400 they sit at
		// x 100, 250, 400, 550 and 700, and only the selected one is flagged.
		for (int i = 0; i < 5; i++) {

			myInfoBar.daojus[i].drawInShop(g, cx, cy, shopIndex == i);

			cx += 150;
		}

		// The text colour is set to white before each draw.
		shopinfo.setFontColor(0xffffff);

		shopinfo.draw(g);

		commView.tBuy.draw(g, 0, 420);
		commView.tBack.draw(g, 720, 422);

		myInfoBar.drawMyMoneyInShop(g, 10, 5);

	}


	/**
	 * 排行榜
	 * 
	 * @param g
	 */
	private void showRank(LGraphics g) {

		commView.drawBg(g, this.getPanelTag());

		
	}

	/**
	 * The screen width is split into three columns with one icon centred in each. A width of 800
	 * gives cw 266 and centres at 133, 399 and 665; the selected icon is outlined at the size of
	 * lopen0.png.
	 */
	private void showLevel(LGraphics g) {
		commView.drawBg(g, this.getPanelTag());

		LImage img = CTool.getImage("level/lopen0.png");

		int icw = img.getWidth();
		int ich = img.getHeight();

		int cw = LSystem.MAX_SCREEN_WIDTH / 3;

		int cx = cw / 2;
		int cy = LSystem.MAX_SCREEN_HEIGHT / 2 + 5;

		for (int i = 0; i < 3; i++) {
			CTool.draw(g,  CTool.getImage("level/lopen"+i+".png"), cx, cy, CTool.HCENTERVCENTER);

			if (selectlevelIndex == i) {
				g.drawRect(cx - icw / 2, cy - ich / 2, icw, ich);
			}

			cx += cw;
		}
		
		
	}

	private void initButton() {

	}

	/**
	 * Uses the same geometry as showLevel to register key ids 100..102 with hit boxes over the
	 * three icons, so the two methods must change together.
	 */
	private void touchKeylevel() {

		LImage img = CTool.getImage("level/lopen0.png");

		int icw = img.getWidth();
		int ich = img.getHeight();

		int cw = LSystem.MAX_SCREEN_WIDTH / 3;

		int cx = cw / 2;
		int cy = LSystem.MAX_SCREEN_HEIGHT / 2 + 5;

		cx -= icw / 2;
		cy -= ich / 2;
		for (int i = 0; i < 3; i++) {

			addKey(100 + i, cx, cy, icw, ich);

			cx += cw;

		}
	}

	/**
	 * Maps key id 100..102 to level 0..2. Every key, through the lone default case, then switches
	 * to the game screen.
	 */
	public boolean keyLevel(int keyId, int index) {

		selectlevelIndex = keyId - 100;

		switch (keyId) {

		default:
			runIndexScreen(1);
			break;

		}

		return false;
	}
	
	/**
	 * @param dell
	 *            是否删除原有存档
	 */
	public void inGame(boolean dell) {

		if (dell) {
			GameRms.getInstance().gameOver(null);
		}
		
	}

	/**
	 * 打开网络连接
	 * 
	 * @param URL
	 */
	public void gotoUrl(String URL) {

		// Opens the address through an ACTION_VIEW intent launched from Config.activity.
		Uri uri = Uri.parse(URL);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Config.activity.startActivity(it);

	}

}
