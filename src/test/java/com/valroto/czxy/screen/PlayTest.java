/*
 * Plays from the menu through touches, and also by putting fish straight into the game's fish
 * list. It then checks the player's fish state, the info bar, the GameRms store and what the
 * screen, dialogs and logs show. meet empties the sea and places one fish centred on the player's,
 * so the following 40 ms of play settle a single meeting. calm empties the sea every 100 ms, so
 * time passes with no other fish reaching the player. Tests pick billing outcomes with
 * GameInterface.setPaid before the step that charges.
 */
package com.valroto.czxy.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.GameTestBase;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag.TagID;
import com.valroto.czxy.base.FreeFish;
import com.valroto.czxy.base.LittleFish;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.emagsoftware.gamebilling.api.GameInterface;

/** Play, run from the start class by touches on the game screen. */
public class PlayTest extends GameTestBase {
	/**
	 * Game-space points for the area cards, the pause panel's buttons and the result screen's
	 * go-on button.
	 */
	static final int[] AREA0 = {140, 220}, AREA1 = {400, 220}, AREA2 = {660, 220},
			PAUSE = {40, 450}, CLOSE = {260, 40}, P_SOUND = {55, 115}, P_MUSIC = {125, 115},
			P_HELP = {147, 215}, P_SHOP = {147, 315}, P_EXIT = {147, 415},
			RESULT_GO_ON = {400, 332};

	GameScreen game() {
		return Config.guide.game;
	}

	LittleFish me() {
		return game().littlefish;
	}

	GameRms rms() {
		return GameRms.getInstance();
	}

	/** From the menu: Start, area 0, and wait until the fish has dropped in and can be hit. */
	void newGame() {
		startToMenu();
		tap(START);
		tap(AREA0);
		// Loading takes about 3000 ms; the rest gives the fish time to drop in and reach S_MOVE.
		run(5000);
	}

	/** Puts a fish of the given level right on the player's fish, alone in the sea. */
	FreeFish meet(int level) {
		return meet(level, -1);
	}

	FreeFish meet(int level, int score) {
		// Clearing first leaves the placed fish as the only one the player can meet.
		game().fishManager.aFish.clear();
		FreeFish f = new FreeFish(level);
		// A negative score keeps the score that the FreeFish level gives by itself.
		if (score >= 0) {
			f.setScore(score);
		}
		// Half the size is subtracted so the centres match; with the player centred at x 400 and a
		// fish 60 wide, x becomes 370.
		f.setX(me().getCenterX() - f.getWidth() / 2);
		f.setY(me().getCenterY() - f.getHeight() / 2);
		game().fishManager.aFish.add(f);
		run(40);
		return f;
	}

	/** Plays on with no other fish about. */
	void calm(int ms) {
		// Fish added during play are removed at every 100 ms step; ms rounds up to whole steps, so
		// calm(50) still runs one.
		for (int t = 0; t < ms; t += 100) {
			game().fishManager.aFish.clear();
			run(100);
		}
	}

	void item(int i) {
		// Item buttons stand in a column at x 760: item 0 at y 250, item 1 at 330 and item 2 at
		// 410.
		tap(760, 250 + 80 * i);
	}

	@Test
	public void newGameConfirmsDroppingTheSaveThenSelectsAreaAndLoads() {
		startToMenu();
		tap(START);
		assertEquals(TagID.SELECTMAP, Config.guide.getPanelTag());
		tap(AREA0);
		assertSame(game(), activity.getScreen());
		assertEquals(TagID.LOADING, game().getPanelTag());
		run(3000);
		assertEquals(TagID.PLAYING, game().getPanelTag());
		run(1000);
		assertEquals(LittleFish.S_MOVE, me().getState());

		// Back during play opens the pause panel, whose exit asks before going to the menu.
		back();
		run(1000);
		tap(P_EXIT);
		assertEquals("返回主菜单？", dialogText());
		ok();
		assertEquals(TagID.MAINMENU, Config.guide.getPanelTag());
		tap(START);
		assertEquals("确定删除原有存档吗？", dialogText());
		cancel();
		assertEquals(TagID.MAINMENU, Config.guide.getPanelTag());
		// Cancel keeps the saved progress at 1, and only ok at the next Start clears it to 0.
		assertEquals(1, rms().getGameProcess()[0]);
		tap(START);
		ok();
		assertEquals(TagID.SELECTMAP, Config.guide.getPanelTag());
		assertEquals(0, rms().getGameProcess()[0]);
	}

	@Test
	public void lockedAreaIsBoughtWithCoinsOrRefused() {
		startToMenu();
		// With 3000 coins, area 1 is bought for 2500, leaving 500, while the tap on area 2 is
		// refused with a toast.
		rms().saveMoney(3000);
		tap(START);
		assertTrue(screenTexts().contains("需要金币：2500"));
		tap(AREA2);
		assertEquals("金币不足，购买失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rms().getAreaInfo()[2][0]);
		tap(AREA1);
		assertEquals(500, rms().getMoney());
		assertEquals(1, rms().getAreaInfo()[1][0]);
		assertEquals(TagID.SELECTMAP, Config.guide.getPanelTag());
		tap(BACK);
		assertEquals(TagID.MAINMENU, Config.guide.getPanelTag());
		tap(START);
		tap(AREA1);
		run(3000);
		assertEquals(1, rms().getCurrArea());
		assertEquals(TagID.PLAYING, game().getPanelTag());
	}

	@Test
	public void fishSteersEatsGetsStunnedAndDies() {
		newGame();
		float x = me().getX();
		drag(300, 240, 500, 240);
		assertTrue(me().getX() > x);

		// A level 0 fish gives 5 points and a level 100 fish gives 10 coins; a level 1 fish stuns
		// the player and takes the score back to 0.
		meet(0);
		assertEquals(5, game().myInfoBar.getScore());
		assertTrue(screenTexts().contains("+5"));
		meet(100);
		assertEquals(10, game().myInfoBar.getMoney());
		meet(1);
		assertEquals(LittleFish.S_DIZZY, me().getState());
		assertEquals(0, game().myInfoBar.getScore());
		// Lets the stun pass before the deadly meeting; 3000 ms after dying, lives drop from 3 to
		// 2 and the fish comes back.
		calm(1500);
		meet(11);
		assertEquals(LittleFish.S_DIE, me().getState());
		calm(3000);
		assertEquals(2, game().myInfoBar.getLifes());
		assertNotEquals(LittleFish.S_DIE, me().getState());
	}

	@Test
	public void meetingsFollowLevelsRageAndInvincibility() {
		newGame();
		// Rage lets the player eat a level 2 fish, but a level 3 fish still stuns it; under
		// invincibility neither level 12 nor level 5 changes S_MOVE.
		me().daojuKuangZao();
		assertFalse(meet(2).isVisible());
		meet(3);
		assertEquals(LittleFish.S_DIZZY, me().getState());
		calm(1500);
		me().daojuWudi();
		FreeFish shark = meet(12);
		assertEquals(LittleFish.S_MOVE, me().getState());
		meet(5);
		assertEquals(LittleFish.S_MOVE, me().getState());

		// sharks eat what they meet, but not each other
		game().fishManager.aFish.clear();
		FreeFish small = new FreeFish(3), other = new FreeFish(11);
		for (FreeFish f : new FreeFish[] {small, other, shark}) {
			f.setX(me().getCenterX() - f.getWidth() / 2);
			f.setY(me().getCenterY() - f.getHeight() / 2);
			game().fishManager.aFish.add(f);
		}
		// After one step the level 3 fish is gone, while the level 11 fish stays next to the level
		// 12 shark.
		run(40);
		assertFalse(small.isVisible());
		assertTrue(other.isVisible());
	}

	@Test
	public void itemsTakeFromTheBagOrGoToBillingAndTheTipWaitsForItemTwo() {
		newGame();
		// Item 0 takes one from the bag, 2 to 1, and starts rage; item 1 has none, so it goes to
		// billing, and unpaid it leaves 3 lives and play unpaused.
		item(0);
		assertEquals(1, rms().getBag()[0]);
		assertTrue(me().isKuangZhao());
		item(1);
		assertTrue(logged("GameInterface", "doBilling 002"));
		assertEquals(3, game().myInfoBar.getLifes());
		assertFalse(Config.isPause());

		// Waits up to 16 calm seconds for the tip, which pauses play; only item 2 closes it,
		// starting invincibility, using one of 2, and saving the tip flag.
		for (int i = 0; i < 16 && !game().isShowGuide; i++) {
			calm(1000);
		}
		assertTrue(game().isShowGuide);
		assertTrue(Config.isPause());
		item(0);
		assertTrue(game().isShowGuide);
		item(2);
		assertFalse(game().isShowGuide);
		assertFalse(Config.isPause());
		assertTrue(me().isDaojuWudi());
		assertEquals(1, rms().getBag()[2]);
		assertTrue(rms().isTip());
	}

	@Test
	public void pausePanelStopsPlayAndOpensHelpShopAndExit() {
		newGame();
		// While the panel is open a drag leaves the fish's y unchanged; after CLOSE and a calm
		// second the same upward drag moves it.
		tap(PAUSE);
		run(1000);
		float y = me().getY();
		drag(300, 300, 300, 100);
		assertEquals(y, me().getY(), 0f);
		tap(P_SOUND);
		assertFalse(SoundsResources.soundOpen);
		tap(P_MUSIC);
		assertFalse(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		tap(P_HELP);
		assertEquals(TagID.HELP, Config.guide.getPanelTag());
		// Leaving help with BACK and the shop with the back key both return to the game screen,
		// not to the menu.
		tap(BACK);
		assertSame(game(), activity.getScreen());
		tap(P_SHOP);
		assertEquals(TagID.SHOP, Config.guide.getPanelTag());
		back();
		assertSame(game(), activity.getScreen());
		tap(CLOSE);
		calm(1000);
		drag(300, 300, 300, 100);
		assertTrue(me().getY() < y);
		back();
		run(1000);
		tap(P_EXIT);
		cancel();
		assertSame(game(), activity.getScreen());
	}

	@Test
	public void continueRestoresTheLeftGameOrSaysThereIsNone() {
		startToMenu();
		tap(CONTINUE);
		assertEquals("暂无存储记录！", dialogText());
		ok();
		tap(START);
		tap(AREA0);
		run(5000);
		meet(0);
		// Score 5 and 2 lives are set before leaving, so Continue must bring back these values in
		// area 0.
		game().myInfoBar.setLifes(2);
		back();
		run(1000);
		tap(P_EXIT);
		ok();
		tap(CONTINUE);
		run(3000);
		assertEquals(TagID.PLAYING, game().getPanelTag());
		assertEquals(5, game().myInfoBar.getScore());
		assertEquals(2, game().myInfoBar.getLifes());
		assertEquals(0, game().myInfoBar.getAreaIndex());
	}

	@Test
	public void reachingLevelOneUnpaidSavesAndGoesToTheMenu() {
		newGame();
		int width = me().getWidth();
		// A meeting worth 100 points raises the player to level 1 and grows the fish; unpaid, the
		// game saves and is back on the menu within 500 ms.
		meet(0, 100);
		assertEquals(1, game().myInfoBar.getLevel());
		assertTrue(me().getWidth() > width);
		run(500);
		assertEquals(TagID.MAINMENU, Config.guide.getPanelTag());
		assertSame(Config.guide, activity.getScreen());
		assertEquals(1, rms().getGameProcess()[1]);
		assertEquals(1, rms().getGameProcess()[0]);
	}

	@Test
	public void reachingLevelOnePaidAddsCoinsAndPlayGoesOn() {
		newGame();
		// Paid, the same level-up adds 1500 coins and play continues unpaused.
		GameInterface.setPaid(true);
		meet(0, 100);
		run(500);
		assertEquals(TagID.PLAYING, game().getPanelTag());
		assertSame(game(), activity.getScreen());
		assertEquals(1500, rms().getMoney());
		assertFalse(Config.isPause());
	}

	@Test
	public void lastLifeLostUnpaidShowsResultCommitsScoreAndKeepsHighScore() {
		newGame();
		meet(0);
		// With one life left, a deadly meeting brings the result panel after 3000 ms, commits the
		// score 5, keeps it as area 0's high score and clears progress.
		game().myInfoBar.setLifes(1);
		meet(11);
		run(3000);
		assertEquals(TagID.GAMERESULT, game().getPanelTag());
		assertTrue(logged("GameCommunity", "commitScoreWithRank 0 5"));
		assertEquals(5, rms().getAreaInfo()[0][1]);
		assertEquals(0, rms().getGameProcess()[0]);
		tap(RESULT_GO_ON);
		assertEquals(TagID.SELECTMAP, Config.guide.getPanelTag());
		assertSame(Config.guide, activity.getScreen());
	}

	@Test
	public void lastLifeLostPaidGivesLivesBack() {
		newGame();
		// Paid, losing the last life refills lives to 3 and play goes on.
		GameInterface.setPaid(true);
		game().myInfoBar.setLifes(1);
		meet(11);
		run(3000);
		assertEquals(TagID.PLAYING, game().getPanelTag());
		assertEquals(3, game().myInfoBar.getLifes());
	}

	@Test
	public void coinsBagAreasScoresAndProgressSurviveARestart() throws Exception {
		newGame();
		meet(100);
		meet(0);
		item(0);
		game().myInfoBar.setLifes(1);
		meet(11);
		run(3000);
		// The activity is destroyed and resetHost drops the store singleton, so the values below
		// are read back from storage on the next launch.
		controller.pause().stop().destroy();
		resetHost();
		startToMenu();
		assertEquals(10, rms().getMoney());
		assertEquals(1, rms().getBag()[0]);
		assertEquals(5, rms().getAreaInfo()[0][1]);
		assertEquals(3, rms().getGameProcess()[3]);
	}
}
