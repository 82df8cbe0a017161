/*
 * Tests the rules under the screens by calling their classes directly: the info bar's score,
 * levels and lives, the GameRms bag, area purchases and high scores, touch-key hit testing in
 * BaseCanvas, sprite steps and frames, StringLayout's wrapping and the goods info text. Each test
 * launches the game first, so that Config.guide and the store exist.
 */
package com.valroto.czxy.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valroto.common.BaseCanvas;
import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.common.MoveSprite;
import com.valroto.common.SimpleSprite;
import com.valroto.common.StringLayout;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.GameTestBase;
import com.valroto.czxy.Tag;
import com.valroto.czxy.base.Daoju;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.loon.framework.android.game.core.graphics.LFont;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.Screen;
import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimerContext;

/** The rules that play and the menu rest on. */
public class RulesTest extends GameTestBase {

	@Test
	public void scoreClimbsLevelsHasAFloorAndLivesRunOut() {
		start();
		MyInfoBar bar = Config.guide.myInfoBar;
		// A score of 750 gives level 3 on the bar and on the fish; taking away 1000 stops the
		// score at 0, yet level 3 stays.
		bar.addScore(750);
		assertEquals(3, bar.getLevel());
		assertEquals(3, Config.guide.game.littlefish.getTrueLevel());
		bar.addScore(-1000);
		assertEquals(0, bar.getScore());
		assertEquals(3, bar.getLevel());
		// From 2 lives, delLifes returns true once, then false on reaching 0 and on every later
		// call, and the lives stay at 0.
		bar.setLifes(2);
		assertTrue(bar.delLifes());
		assertFalse(bar.delLifes());
		assertFalse(bar.delLifes());
		assertEquals(0, bar.getLifes());
	}

	@Test
	public void storeKeepsBagAreasAndOnlyBetterHighScores() {
		start();
		GameRms rms = GameRms.getInstance();
		// A fresh store holds {2, 0, 2, 0, 0}; using item 1 at 0 fails, and buyDaoju(3) adds 5, 3
		// and 5.
		assertArrayEquals(new int[] {2, 0, 2, 0, 0}, rms.getBag());
		assertFalse(rms.useDaoju(1));
		assertEquals(0, rms.getBag()[1]);
		rms.buyDaoju(3);
		assertArrayEquals(new int[] {7, 3, 7, 0, 0}, rms.getBag());

		// 2499 is one coin short of area 1's price, while 2500 buys it and leaves 0.
		rms.saveMoney(2499);
		assertFalse(rms.buyArea(1));
		rms.saveMoney(2500);
		assertTrue(rms.buyArea(1));
		assertEquals(0, rms.getMoney());

		rms.saveSelectPreocess(1);
		rms.gameProcess[2] = 40;
		// A later 30 does not replace the stored 40, and each gameOver resets the progress to {0,
		// 0, 0, 3, 1}.
		rms.gameOver(null);
		rms.gameProcess[2] = 30;
		rms.gameOver(null);
		assertEquals(40, rms.getAreaInfo()[1][1]);
		assertArrayEquals(new int[] {0, 0, 0, 3, 1}, rms.getGameProcess());
	}

	@Test
	public void touchKeysFindTheTopmostRectangleEdgesIncluded() {
		start();
		final List<Integer> downs = new ArrayList<Integer>();
		BaseCanvas screen = new BaseCanvas() {
			public boolean eventDownPointKey(int keyValue, int index) {
				downs.add(keyValue);
				return true;
			}

			public boolean eventUpPointKey(int keyValue, int index) {
				return false;
			}

			public void updateTouchKey() {
			}

			public void systemShow() {
			}

			public void initTag(Tag.TagID tag) {
			}

			public void releaseTag(Tag.TagID tag) {
			}

			public void draw(LGraphics g) {
			}

			public void alter(LTimerContext timer) {
			}
		};
		screen.addKey(1, 0, 0, 100, 100);
		screen.addKey(2, 50, 50, 100, 100);
		// Five touches record four keys, so one touch hits no key; the expected list fixes which
		// key wins where the two overlap, on their edges, and after removeKey(1).
		screen.onTouchDown(new Screen.LTouch(60, 60));
		screen.onTouchDown(new Screen.LTouch(100, 100));
		screen.onTouchDown(new Screen.LTouch(10, 10));
		screen.onTouchDown(new Screen.LTouch(151, 10));
		screen.removeKey(1);
		screen.onTouchDown(new Screen.LTouch(60, 60));
		assertEquals(List.of(2, 2, 1, 1), downs);
	}

	@Test
	public void spritesStepTowardTheirTargetAndTurnBack() {
		start();
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		LGraphics g = new LGraphics(c);
		MoveSprite s = new MoveSprite();
		s.initSprite("start/0.png", 100, 100, 0, 20, true);
		s.draw(g);
		// Two draws move the top from 100 to 87 and then 80, where moving stops; after
		// enterNextScene two more draws bring it back to 100.
		assertEquals(87, s.getColRect()[1]);
		assertTrue(s.isMoving());
		s.draw(g);
		assertEquals(80, s.getColRect()[1]);
		assertFalse(s.isMoving());
		s.enterNextScene();
		assertTrue(s.isStartEnter);
		s.draw(g);
		s.draw(g);
		assertEquals(100, s.getColRect()[1]);
		assertFalse(s.isMoving());
	}

	@Test
	public void simpleSpriteFramesWalkTheSheetRowByRow() {
		start();
		List<Integer> cells = new ArrayList<>();
		LGraphics g = new LGraphics(new Canvas()) {
			@Override
			public void drawRegion(LImage img, int sx, int sy, int sw, int sh, int transform,
					int x, int y, int anchor) {
				// Turns the source rectangle into a cell number for a sheet two cells wide: column
				// plus 2 times row, so sx = sw and sy = sh give 3.
				cells.add(sx / sw + 2 * (sy / sh));
			}
		};
		SimpleSprite s = new SimpleSprite();
		// With no sequence, frames walk the cells 0, 1, 2, 3 and wrap to 0; the sequence {2, 1}
		// plays cells 2 and then 1.
		s.initSprite(CTool.getImage("hidebg.png"), 2, 2, null, 1);
		for (int i = 0; i < 5; i++) {
			s.draw(g, 0, 0, 0);
		}
		s.initSprite(CTool.getImage("hidebg.png"), 2, 2, new int[] {2, 1}, 1);
		s.draw(g, 0, 0, 0, 0);
		s.draw(g, 0, 0, 0, 0);
		assertEquals(List.of(0, 1, 2, 3, 0, 2, 1), cells);
	}

	@Test
	public void stringLayoutWrapsAtTheBoxAndAtNewLines() {
		start();
		LFont font = LFont.getFont(20);
		// The box is exactly as wide as "abcde", so adding "f" overflows; a width of 1 forces one
		// character per line, and a height of font height + 2 fits one line.
		int w = font.stringWidth("abcde");
		StringLayout layout = new StringLayout();
		layout.init("abcdefghij\nxy", font, 10, 20, w, 1000, 2);
		assertEquals(List.of("abcde", "fghij", "xy"), drawn(layout));
		layout.init("abc", font, 10, 20, 1, 1000, 2);
		assertEquals(List.of("a", "b", "c"), drawn(layout));
		layout.init("abcdefghij", font, 10, 20, w, font.getHeight() + 2, 2);
		assertEquals(List.of("abcde"), drawn(layout));
	}

	List<String> drawn(StringLayout layout) {
		// A fresh canvas for each call, so drawnTexts sees only this layout's strings.
		Canvas c = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		layout.draw(new LGraphics(c));
		return drawnTexts(c);
	}

	@Test
	public void goodsInfoShowsTheCountOfItemsButNotOfPacks() {
		start();
		// Buying item 1 adds 2, which the info shows as the count; the pack at index 4 shows no
		// count.
		GameRms.getInstance().buyDaoju(1);
		assertEquals("生命药剂 已购得：2\n增加一条生命", new Daoju(1).getInfo());
		assertEquals("地图包\n可开启所有地图，还有1500金币赠送", new Daoju(4).getInfo());
	}
}
