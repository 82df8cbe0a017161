/*
 * Slides a pause panel horizontally onto and off the screen and handles touches on its buttons.
 * pause(p) sets the slide direction and start offset. Each draw() call paints the panel at cx,
 * then moves cx by speed until it reaches 0 (open) or minus the background width, where the panel
 * hides itself. touchkey registers the shared close, sound and music controls plus this panel's
 * three buttons with the GameScreen. eventTouch compares the touched key id against those buttons
 * to toggle audio, close the panel, confirm exit, or open the shop or help panel.
 */
package com.valroto.czxy.screen.view;

import com.valroto.common.CTool;
import com.valroto.common.Config;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.Tag;
import com.valroto.czxy.screen.GameScreen;

import org.loon.framework.android.game.core.LInput;
import org.loon.framework.android.game.core.LSystem;
import org.loon.framework.android.game.core.graphics.LImage;
import org.loon.framework.android.game.core.graphics.device.LGraphics;

public class PauseView {

	public TouchObj tHelp = null;//帮助
	public TouchObj tExit = null;//退出游戏
	public TouchObj tShop = null;//商店
	
	/**
	 * cx is 0 when the panel is fully open and minus the background width when it is fully slid
	 * out; cy is set to 10 by pause().
	 */
	private int cx=0,cy=0;//slided position
	private boolean pause = false;//TRUE=pause FALSE=continue.
	private float speed = 0;//speed.
	private LImage imgPausebg = null;
	private boolean visible = false;
	
	/**
	 * Running vertical offset of each button row inside draw, rebuilt from zero every frame.
	 */
	private int jianh = 0;

	public PauseView() {
		//init images.
		imgPausebg = CTool.getImage("pausebg.png");
		this.setVisible(false);//not show
		
		//**各种通讯控件==========================================
		tShop = new TouchObj(this.getKeyIdIndex(), CTool.getImage("pshop.png"), 1, 1){
			// Calling super.draw first records where the button is drawn as its hit rectangle; the
			// 1,1 grid makes the whole image a single frame.
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};
		
		tHelp = new TouchObj(this.getKeyIdIndex(), CTool.getImage("phelp.png"), 1, 1){
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};
		
		tExit = new TouchObj(this.getKeyIdIndex(), CTool.getImage("pexit.png"), 1, 1){
			@Override
			public void draw(LGraphics g, int cx, int cy) {
				super.draw(g, cx, cy);
				g.drawRegion(image, 0, 0, imgw, imgh, 0, cx, cy, 0);
			}
		};
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public int getKeyIdIndex(){
		return Config.getKeyId();
	}
	
	/**
	 * Worked case with a 400-wide background: pause(true) starts cx at -400 and each draw adds 15,
	 * clamped to 0; pause(false) starts at 0 and subtracts 15 until -400, then hides. Both cases
	 * set visible so the closing slide is drawn too.
	 */
	public void pause(boolean p){
		pause = p;
		speed = 15;
		cy = 10;
		this.setVisible(true);
		if(pause) 
			cx = -imgPausebg.getWidth();
		else 
			cx = 0;
	}

	public void draw(LGraphics g){
		if(this.isVisible()){
			jianh = 0;
			
			Config.commView.drawHidebg(g);//隐形背景
			g.drawImage(imgPausebg, cx, cy);//暂停背景
			
			Config.commView.tClose.draw(g, cx + imgPausebg.getWidth() - 70, cy + 5);
			
			//声音开关 与 背景
			jianh = 75;
			Config.commView.tSound.draw(g, cx + 25, cy + jianh);
			Config.commView.tMusic.draw(g, cx + 95, cy + jianh);
			jianh += 90;
			tHelp.draw(g, cx + 27, cy + jianh);
			jianh += 100;
			tShop.draw(g, cx + 27, cy + jianh);
			jianh += 100;
			tExit.draw(g, cx + 27, cy + jianh);
						
			// Steps the slide after painting; the opening branch stops changing cx once it is 0,
			// and the closing branch clamps cx and turns visibility off.
			if(pause){
				if(cx != 0){
					cx = (int)(cx + speed);
					if(cx > 0) cx = 0;
				}
			}else{
				if(cx > -imgPausebg.getWidth()){
					cx = (int)(cx - speed);
					if(cx <= -imgPausebg.getWidth()){
						cx = -imgPausebg.getWidth();
						this.setVisible(false);
					}
				}
			}
		}
	}
	
	public void touchkey(GameScreen game) {
		game.addKey(Config.commView.tClose);
		game.addKey(Config.commView.tSound);
		game.addKey(Config.commView.tMusic);
		game.addKey(tExit);
		game.addKey(tHelp);
		game.addKey(tShop);
	}

	public void eventTouch(int key, final GameScreen screen) {
		// The sound toggle is tested in its own if, apart from the else-if chain below; the music
		// toggle also plays or pauses the background track to match its new state.
		if(key == Config.commView.tSound.keyId){
			SoundsResources.soundOpen = !SoundsResources.soundOpen;
		}
		if(key == Config.commView.tMusic.keyId){
			SoundsResources.musicOpen = !SoundsResources.musicOpen;
			if(SoundsResources.musicOpen) 
				SoundsResources.playMusic("gamebg.mp3", true);
			else 
				SoundsResources.getMusic("gamebg.mp3").pause();
		}else if(key == Config.commView.tClose.keyId){
			pause(false);//关闭暂停界面
		}else if(key == tExit.keyId){
			// Exit only asks for confirmation here; leaving the game and returning to the main
			// menu happens in the OK callback, and cancel does nothing.
			LInput.ClickListener lis = new LInput.ClickListener(){
				@Override
				public void clicked() {//ok
					screen.guide.inGame = false;
					screen.runIndexScreen(0);
					screen.guide.setPanelTag(Tag.TagID.MAINMENU);
				}
				@Override
				public void cancled() {//cancle
				}				
			};
			//显示退出提示
			LSystem.getSystemHandler().getScreen().showAndroidConfim( lis, "提示", "返回主菜单？");
		}else if(key == tShop.keyId){
			// Shop and help keep inGame true, unlike exit, then select the panel before running
			// screen index 0.
			screen.guide.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.SHOP);//进入商店
			screen.runIndexScreen(0);
		}else if(key == tHelp.keyId){
			screen.guide.inGame = true;
			screen.guide.setPanelTag(Tag.TagID.HELP);//帮助
			screen.runIndexScreen(0);
		}

	}
}
