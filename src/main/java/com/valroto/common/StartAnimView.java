/*
 * Runs the guide screen's opening animation with three sliding sprites that enter from above, from
 * the right and from below. updata moves them in one at a time, waits for the timer, then sends
 * each back out in turn and switches to the main menu. updataNoOrder instead sends all of them out
 * together once all have stopped. The sprites are shared with GuideScreen through its sprites
 * list, which initView fills.
 */
package com.valroto.common;

import com.valroto.czxy.Tag;
import com.valroto.czxy.screen.GuideScreen;

import org.loon.framework.android.game.core.graphics.device.LGraphics;
import org.loon.framework.android.game.core.timer.LTimer;
import org.loon.framework.android.game.core.timer.LTimerContext;

public class StartAnimView {
	MoveSprite AnimSprite[];
	private int AnimIndex = 0;
	private LTimer timer;
	private boolean isWaitChange = false;
	private boolean isOut = false;
	int outIndex = 0;
	GuideScreen guide;

	public StartAnimView(GuideScreen guide) {
		timer = new LTimer(500);
		this.guide = guide;
		this.init();
	}

	private void init() {
		if (AnimSprite == null) {
			AnimSprite = new MoveSprite[3];
			for (int i = 0; i < AnimSprite.length; i++) {
				AnimSprite[i] = new MoveSprite();
			}
		}
	}

	public void initView() {
		// Start points sit above the top, at the right edge and at the bottom edge; each distance
		// sets where the slide stops.
		AnimSprite[0].initSprite("start/0.png", 138, -162, Config.DirDown, 207, false);
		AnimSprite[1].initSprite("start/1.png", Config.LWIDTH, 45, Config.DirLeft, 403, false);
		AnimSprite[2].initSprite("start/2.png", 138, Config.LHEIGHT, Config.DirUp, 269, false);
		for (int i = 0; i < AnimSprite.length; i++) {
			guide.sprites.add(AnimSprite[i]);
		}
	}

	public void draw(LGraphics g) {
		// Sprites past AnimIndex are not drawn, and since MoveSprite moves only when drawn, they
		// wait at their start points.
		for (int i = 0; i <= AnimIndex; i++) {
			guide.sprites.elementAt(i).draw(g);
		}
	}

	public void updata(LTimerContext context) {
		if (!AnimSprite[AnimIndex].isMoving()) {
			if (AnimIndex < AnimSprite.length - 1) {
				AnimIndex++;
			} else {
				if (timer.action(context)) {
					isOut = true;
				}
			}
			// isStartEnter keeps each sprite from being reversed more than once.
			if (isOut && !guide.sprites.elementAt(outIndex).isStartEnter) {
				guide.sprites.elementAt(outIndex).enterNextScene();
			}
			if (AnimSprite[outIndex].isStartEnter
					&& !AnimSprite[outIndex].isMoving()) {
				if (outIndex < AnimSprite.length - 1) {
					outIndex++;
				} else {
					guide.setPanelTag(Tag.TagID.MAINMENU);
				}
			}
		}
	}

	private boolean isAllStopMoving() {
		for (int i = 0; i < guide.sprites.size(); i++) {
			if (guide.sprites.elementAt(i).isMoving()) {
				return false;
			}
		}
		return true;
	}

	public void updataNoOrder(LTimerContext context) {
		if (isAllStopMoving()) {
			if (timer.action(context)) {
				for (int i = 0; i < guide.sprites.size(); i++) {
					guide.sprites.elementAt(i).enterNextScene();
				}
				isWaitChange = true;
			}
			if (isWaitChange) {
				if (guide.isNextScene()) {
					guide.setPanelTag(Tag.TagID.MAINMENU);
				}
			}
		}
	}
}
