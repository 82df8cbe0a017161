/*
 * Launches the game and checks that the background music starts, that the JUQING panel shows after
 * one second, and that the main menu follows by six seconds in all.
 */
package com.valroto.czxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valroto.common.Config;
import com.valroto.czxy.GameTestBase;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void openingAnimationGivesWayToMainMenuWithMusic() {
		start();
		assertTrue(SoundsResources.getMusic("gamebg.mp3").isPlaying());
		run(1000);
		assertEquals(Tag.TagID.JUQING, Config.guide.getPanelTag());
		run(5000);
		assertEquals(Tag.TagID.MAINMENU, Config.guide.getPanelTag());
	}
}
