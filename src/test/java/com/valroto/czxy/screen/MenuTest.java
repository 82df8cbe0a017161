/*
 * Each test launches the game, waits for the main menu, then taps points given in 800x480 game
 * space. It checks the panel tag, dialog text, texts drawn in one frame, the sound flags, the
 * store in GameRms, and the log lines that GameInterface and GameCommunity write.
 * GameInterface.setPaid decides whether billing succeeds. Broadcasts go through alert, which idles
 * the main looper so the receiver and any dialog it shows exist before the checks run.
 */
package com.valroto.czxy.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.GameTestBase;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag.TagID;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.emagsoftware.gamebilling.api.GameInterface;

/** The menu and what it hands to the host, run from the start class by touches, keys and broadcasts. */
public class MenuTest extends GameTestBase {
	/**
	 * Points in 800x480 game space; touch scales them to the real view, and START, CONTINUE and
	 * BACK come from GameTestBase.
	 */
	static final int[] SOUND = {50, 40}, MUSIC = {50, 100}, COMMUNITY = {297, 432},
			RECOMMEND = {527, 272}, MORE = {527, 352}, HELP = {735, 220}, ABOUT = {735, 320},
			EXIT = {735, 420}, SHOP = {60, 425}, BUY = {60, 450};

	TagID panel() {
		return Config.guide.getPanelTag();
	}

	@Test
	public void everyMenuButtonAnswersATap() {
		startToMenu();
		tap(HELP);
		assertEquals(TagID.HELP, panel());
		// Each panel is left with BACK, so that the next tap lands on the main menu again.
		tap(BACK);
		tap(ABOUT);
		assertEquals(TagID.ABOUT, panel());
		tap(BACK);
		tap(SHOP);
		assertEquals(TagID.SHOP, panel());
		tap(BACK);
		tap(START);
		assertEquals(TagID.SELECTMAP, panel());
		tap(BACK);
		tap(CONTINUE);
		assertEquals("暂无存储记录！", dialogText());
		// The dialog has to be dismissed, or the next tap and the later dialogText checks would
		// meet this dialog instead of the next one.
		ok();
		tap(EXIT);
		assertEquals("确定退出游戏吗？", dialogText());
		cancel();
		tap(SOUND);
		assertFalse(SoundsResources.soundOpen);
		tap(MUSIC);
		assertFalse(SoundsResources.musicOpen);
		assertEquals(TagID.MAINMENU, panel());
	}

	@Test
	public void shopSellsThroughBillingOnlyWhenPaid() {
		startToMenu();
		tap(SHOP);
		// Selects the goods at x 250, whose line is then drawn with the count bought so far.
		tap(250, 240);
		assertTrue(screenTexts().contains("生命药剂 已购得：0"));
		tap(BUY);
		// Unpaid billing logs its index and fails, so the bag keeps 0 of item 1.
		assertTrue(logged("GameInterface", "doBilling 002"));
		assertEquals(0, GameRms.getInstance().getBag()[1]);
		GameInterface.setPaid(true);
		tap(BUY);
		assertTrue(screenTexts().contains("生命药剂 已购得：2"));
		tap(550, 240);
		tap(BUY);
		// The bag starts at {2, 0, 2}; the potion adds 2 to item 1, and the goods at x 550 add 5,
		// 3 and 5, giving 7, 5 and 7.
		int[] bag = GameRms.getInstance().getBag();
		assertEquals(7, bag[0]);
		assertEquals(5, bag[1]);
		assertEquals(7, bag[2]);
		tap(700, 240);
		tap(BUY);
		// The goods at x 700 open area 2 and add 1500 coins; the second purchase only shows a
		// toast, and the coins stay at 1500, so they are given once.
		assertEquals(1, GameRms.getInstance().getAreaInfo()[2][0]);
		assertTrue(screenTexts().contains("×1500"));
		tap(BUY);
		assertEquals("已购买", ShadowToast.getTextOfLatestToast());
		assertEquals(1500, GameRms.getInstance().getMoney());
		tap(BACK);
		assertEquals(TagID.MAINMENU, panel());
	}

	@Test
	public void helpAndAboutShowTheirWholeText() {
		startToMenu();
		tap(HELP);
		// Help text is drawn as several wrapped lines, so the lines are joined before its start
		// and end are checked.
		String help = String.join("", screenTexts());
		assertTrue(help.startsWith("游戏规则："));
		assertTrue(help.endsWith("流量资费按中国移动流量资费标准收取。"));
		back();
		assertEquals(TagID.MAINMENU, panel());
		tap(ABOUT);
		List<String> about = screenTexts();
		assertTrue(about.get(0).startsWith("游戏名称："));
		assertEquals("版本号：1.0", about.get(about.size() - 1));
	}

	@Test
	public void soundAndMusicSwitchesGovernEffectsAndMusic() {
		startToMenu();
		tap(MUSIC);
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		tap(MUSIC);
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		// Sound is switched off before play, so no splash sound is logged; the game's own switch
		// at 770,30 turns it back on before eat.
		tap(SOUND);
		tap(START);
		tap(140, 220);
		run(3000);
		assertFalse(logged("Sound", "play xiashui.mp3"));
		tap(770, 30);
		assertTrue(SoundsResources.soundOpen);
		Config.guide.game.littlefish.eat();
		assertTrue(logged("Sound", "play eat.mp3"));
		tap(770, 100);
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
	}

	@Test
	public void exitAsksAndClosesOnlyOnOk() {
		startToMenu();
		tap(EXIT);
		cancel();
		assertFalse(activity.isFinishing());
		// The back key on the menu asks the same exit question as the EXIT button; only ok
		// finishes the activity and logs the community exit.
		back();
		assertEquals("确定退出游戏吗？", dialogText());
		ok();
		assertTrue(activity.isFinishing());
		assertTrue(logged("GameCommunity", "exit"));
	}

	@Test
	public void moreCommunityAndRecommendHandOnToTheSdk() {
		startToMenu();
		tap(MORE);
		tap(COMMUNITY);
		tap(RECOMMEND);
		assertTrue(logged("GameInterface", "viewMoreGames"));
		assertTrue(logged("GameCommunity", "launchGameCommunity"));
		assertTrue(logged("GameCommunity", "launchGameRecommend"));
	}

	@Test
	public void leavingPausesMusicAndComingBackWaitsForOk() {
		startToMenu();
		controller.pause();
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		// On resume, play stays paused behind a dialog, and the music comes back only after ok.
		controller.resume();
		run(100);
		assertEquals("点击确定继续游戏", dialogText());
		assertTrue(Config.isPause());
		ok();
		assertFalse(Config.isPause());
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
	}

	@Test
	public void purchaseAlertBroadcastShowsItsMessage() {
		startToMenu();
		alert(new Intent("com.valroto.eatfish.Cost").putExtra("guide", 3));
		assertEquals("购买成功！", dialogText());
		ok();
		alert(new Intent("com.valroto.eatfish.Cost").putExtra("guide", 0x0F));
		assertEquals("金币不足购买失败！", dialogText());
		ok();
		// An intent without a guide extra and one with 99 leave no dialog showing.
		alert(new Intent("com.valroto.eatfish.Cost"));
		alert(new Intent("com.valroto.eatfish.Cost").putExtra("guide", 99));
		assertNull(dialog());
	}

	void alert(Intent intent) {
		// The 100 ms idle lets the receiver run and show its dialog before the caller checks.
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		run(100);
	}
}
