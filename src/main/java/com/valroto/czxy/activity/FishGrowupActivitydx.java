/*
 * Entry activity. onMain sets up the engine, the shared guide screen, sounds, the billing SDK and
 * the community SDK. systemPause follows the pause cycle: -1 while running, 1 after a system
 * pause, 2 when that pause is resumed. On resume from 1 the game stays paused behind a dialog
 * until the user confirms. If a caller sets 0 through setSystemPause, music is not paused, no
 * dialog appears, and the next resume returns the value to -1.
 */
package com.valroto.czxy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.emagsoftware.gamebilling.api.GameInterface;
import cn.emagsoftware.gamecommunity.api.GameCommunity;

import com.valroto.common.BaseCanvas;
import com.valroto.common.Config;
import com.valroto.czxy.SoundsResources;
import com.valroto.czxy.screen.GuideScreen;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.LMode;
import org.loon.framework.android.game.core.LSystem;

public class FishGrowupActivitydx extends LGameAndroid2DActivity {

    private int systemPause = -1;
	public void onMain() {
		// Other classes reach the activity through Config.activity, so it is set before the screen
		// is built.
		Config.activity = this;
		this.initialization(Config.LWIDTH, Config.LHEIGHT, true, LMode.Fill);
		Config.guide = new GuideScreen();
		this.setScreen(Config.guide);
		this.setShowLogo(false);
		this.setShowFPS(false);
		this.setFPS(30L);
		this.showScreen();
		new SoundsResources().loadResources(LSystem.getActivity());
		// If the billing SDK reports music disabled, both the music flag and the sound flag are
		// turned off for this session.
		if (GameInterface.isMusicEnabled()) {
			SoundsResources.playMusic("gamebg.mp3", true);
		} else {
			SoundsResources.musicOpen = false;
			SoundsResources.soundOpen = false;
		}
		GameInterface.initializeApp(this);
		GameCommunity.initializeSDK(LSystem.getActivity(),
				"僵尸鱼吃小鱼HD-终极进化", "YOUR_APP_ID",
				"YOUR_APP_KEY", "YOUR_CP_CODE",
				"com.valroto.czxy.activity");
	}

	@Override
	public void onGamePaused() {
		if (systemPause != 0) {
			// 暂停背景音乐
			if (SoundsResources.musicOpen && SoundsResources.getMusic("gamebg.mp3") != null) {
				SoundsResources.getMusic("gamebg.mp3").pause();
			}

		}
		// Only a pause from the running state (-1) is marked as 1 for onGameResumed to detect.
		if (systemPause == -1) {
			systemPause = 1;
		}
	}

	@Override
	public void onGameResumed() {
		 if (systemPause == 1) {
	            // 游戏从暂停到继续事件重新设定标志
	            systemPause = 2;

	            Config.setPause(true);

	            showSystemPauseDialog("");
	        }

	        // 游戏正常运行
	        systemPause = -1;
	}

	public void onStop() {
		super.onStop();
	}

	public void setSystemPause(int pValue) {
		systemPause = pValue;
	}
	 /**
	  * The current screen must be a BaseCanvas for the cast to succeed; the method always returns
	  * false whatever the key.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent e) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 ((BaseCanvas) LSystem.getSystemHandler().getScreen()).backKeyEvent();
	        }
	        return false;
	    }
	 void showSystemPauseDialog(String pMessage) {
	        // 创建对话框
	        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(LSystem.getActivity());

	        // 设置提示语
	        pMessage = "点击确定继续游戏";
	        // The dialog cannot be cancelled, so only the button unpauses the game and restarts
	        // music when music is on.
	        dialogBuilder.setMessage(pMessage).setTitle("提示").setCancelable(
	                false).setPositiveButton("确定",
	                new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface pDialog, int pId) {

	                        if (SoundsResources.musicOpen&&SoundsResources.getMusic("gamebg.mp3")!=null) {
	                        	 SoundsResources.playMusic("gamebg.mp3", true);
	                        }

	                        Config.setPause(false);
	                    }
	                });

	        // 显示对话框
	        dialogBuilder.create().show();
	    }
}
