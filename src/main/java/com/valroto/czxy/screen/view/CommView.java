/*
 * Builds the shared buttons, title strip and cover images once, then draws the common background
 * used by the menu, help, about and shop screens. Each button is a TouchObj subclass that runs the
 * base draw and then paints one frame of its sprite. The sound and music buttons pick their frame
 * from SoundsResources flags. About, help and exit blink between two frames, and the shop button
 * cycles three frames. drawBg combines background, bubbles, an optional cover and title, and the
 * back button.
 */
package com.valroto.czxy.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;

import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

/**
 * 公用界面，背景与按钮
 * 
 * 
 */
public class CommView {
	private LImage imgtile = null;

	private int imgtileW = 0;
	private int imgtileH = 0;
	// 音效按钮
	public TouchObj tSound = null;
	// 音乐按钮
	public TouchObj tMusic = null;
	// 努力闯荡
	public TouchObj tStart = null;
	// 继续游戏
	public TouchObj tJixu = null;
	// 购买晶瓶
	public TouchObj tJinping = null;
	public TouchObj tQuanquan = null;
	public TouchObj tMore = null;
	// 商店
	public TouchObj tShop = null;
	// 关于
	public TouchObj tAbout = null;
	// 帮助
	public TouchObj tHelp = null;
	// 退出
	public TouchObj tExit = null;
	// 购买道具
	public TouchObj tBuy = null;
	// 返回按钮
	public TouchObj tBack = null;
	// 暂停按钮
	public TouchObj tPause = null;

	public TouchObj tClose = null;
	// 遮盖图片
	private LImage hideImage = null;
	public LImage hideAreaImage = null;
	private Qipao qipao = null;

	public CommView() {
		qipao = new Qipao();
		qipao.init(10);
		// One copy of the cover is scaled to the full screen and a smaller 247x176 copy is kept
		// for a region of the screen.
		hideImage = CTool.getImage("hidebg.png").scaledInstance(Config.LWIDTH, Config.LHEIGHT);
		hideAreaImage = CTool.getImage("hidebg.png").scaledInstance(247, 176);

		imgtile = CTool.getImage("title.png");

		// title.png holds three titles side by side, so each one is a third of the width; drawTile
		// uses index 0 for shop, 1 for help and 2 for about.
		imgtileW = imgtile.getWidth() / 3;
		imgtileH = imgtile.getHeight();

		// Key ids are taken from Config.getKeyId in the order the buttons are built here.
		tSound = new TouchObj(getKeyId(), CTool.getImage("pause_sound.png"),
				2, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				if (SoundsResources.soundOpen) {

					// The left frame is drawn while sound is on and the frame at offset imgw while
					// it is off.
					g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
				} else {

					g.drawRegion(image, imgw, 0, imgw, imgh, 0, cx, cy, 0);
				}
			}

		};

		tMusic = new TouchObj(getKeyId(), CTool.getImage("pause_music.png"), 2,
				1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				if (SoundsResources.musicOpen) {

					g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
				} else {

					g.drawRegion(image, imgw, 0, imgw, imgh, 0, cx, cy, 0);
				}
			}

		};
		tAbout = new TouchObj(getKeyId(), CTool.getImage("btnabout.png"), 2, 1) {
			// The counter starts at a random value so the blinking buttons don't switch frames
			// together.
			private int frameindex = LSystem.getRandom(0, 5);

			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				// Counter values 0 to 10 show the first frame and 11 to 20 the second, so each
				// cycle lasts 21 draws.
				g.drawRegion(image, frameindex > 10 ? imgw : 0, 0, imgw, imgh,
						0, cx, cy, 0);
				if (++frameindex > 20)
					frameindex = 0;
			}

		};

		tHelp = new TouchObj(getKeyId(), CTool.getImage("btnhelp.png"), 2, 1) {
			private int frameindex = LSystem.getRandom(0, 5);

			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, frameindex > 10 ? imgw : 0, 0, imgw, imgh,
						0, cx, cy, 0);
				if (++frameindex > 20)
					frameindex = 0;
			}

		};

		tExit = new TouchObj(getKeyId(), CTool.getImage("btnexit.png"), 2, 1) {
			private int frameindex = LSystem.getRandom(0, 5);

			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, frameindex > 10 ? imgw : 0, 0, imgw, imgh,
						0, cx, cy, 0);
				if (++frameindex > 20)
					frameindex = 0;
			}

		};
		tBack = new TouchObj(getKeyId(), CTool.getImage("btnback.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tPause = new TouchObj(getKeyId(), CTool.getImage("btnpause.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};

		tClose = new TouchObj(getKeyId(), CTool.getImage("btnclose.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};

		tStart = new TouchObj(getKeyId(), CTool.getImage("bstart.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tJixu = new TouchObj(getKeyId(), CTool.getImage("bjixu.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tMore = new TouchObj(getKeyId(), CTool.getImage("btnmore.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tQuanquan = new TouchObj(getKeyId(), CTool.getImage("bquanquan.png"),
				1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tJinping = new TouchObj(getKeyId(), CTool.getImage("bjinping.png"), 1,
				1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};
		tBuy = new TouchObj(getKeyId(), CTool.getImage("btnbuy.png"), 1, 1) {
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}

		};

		tShop = new TouchObj(getKeyId(), CTool.getImage("shopbutton.png"), 3, 1) {

			private int frameIndex = 0;

			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				// The frame changes every 5 draws and cycles through 3 frames; the counter is
				// reset after 1000 so it stays small.
				g.drawRegion(image, frameIndex / 5 % 3 * imgw, 0, imgw, imgh,
						0, cx, cy, 0);
				frameIndex++;
				if (frameIndex > 1000) {
					frameIndex = 0;
				}
			}

		};
	}

	private int getKeyId() {
		return Config.getKeyId();
	}

	public void drawBg(LGraphics g, Tag.TagID tag) {
		// The common background and bubbles are drawn first so the title, cover and back button
		// land on top.
		this.drawBommbg(g);
		switch (tag) {

		case HELP:
			this.drawTile(g, 1);
			break;
		case ABOUT:
			this.drawTile(g, 2);
			break;
		case SHOP:
			// For the shop, the full-screen cover is drawn before the title so the title stays
			// uncovered.
			this.drawHidebg(g);
			this.drawTile(g, 0);
			break;
		default:
			break;

		}
		// Every tag ends with the back button at (720, 422).
		tBack.draw(g, 720, 422);
	}

	public void drawBommbg(LGraphics g) {
		g.drawImage(CTool.getImage("commbg.png"), 0, 0, 0);

		this.drawQipao(g);
	}

	public void drawQipao(LGraphics g) {
		qipao.paint(g);
	}

	private void drawTile(LGraphics g, int index) {
		CTool.draw(g, CTool.getImage("/textbg.png"), 400, 0, CTool.HCENTERTOP);
		// The slice for index is cut at imgtileW*index and centered at (400, 64) over the text
		// background.
		g.drawRegion(imgtile, imgtileW * index, 0, imgtileW, imgtileH, 0, 400,
				64, CTool.HCENTERVCENTER);
	}

	public void drawHidebg(LGraphics g) {
		g.drawImage(hideImage, 0, 0);
	}
}
