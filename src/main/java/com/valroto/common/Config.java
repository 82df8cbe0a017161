package com.valroto.common;

import com.valroto.czxy.activity.FishGrowupActivitydx;
import com.valroto.czxy.screen.GuideScreen;
import com.valroto.czxy.screen.view.CommView;

import org.loon.framework.android.game.core.graphics.LFont;

/**
 * Shared game settings held partly in static fields and partly in one lazily created instance. The
 * static fields cover the screen size, direction codes, fonts, the pause, sound and music flags,
 * the current activity and a touch-key id counter. The instance, obtained through getConfig, holds
 * the default font, the about and help texts and the storage name. Both the static state and the
 * instance are reachable from anywhere, so a change made by one screen is seen by all others.
 */
public class Config {
	/** 屏幕宽度 */
	public static final int LWIDTH = 800;
	/** 屏幕高度 */
	public static final int LHEIGHT = 480;
	// 朝右
	public static final int DirRight = 3;
	// 朝左
	public static final int DirLeft = 2;

	// 朝上
	public static final int DirUp = 0;

	// 朝下
	public static final int DirDown = 1;
	public static final int PAI_WIDTH_DA=48;
	public static final int PAI_HEIGHT_DA=48;
	public static final int PAI_WIDTH_XIAO=28;
	public static final int PAI_HEIGHT_XIAO=28;
	
	public static final LFont Font27=LFont.getFont(27);
	public static final LFont Font25=LFont.getFont(25);
	public static final LFont Font30=LFont.getFont(30);
	
	public static final String AlertCostReceiveID = "com.valroto.eatfish.Cost";
	public static final String AlertReceiveID = "";
	public static final String[] AJiaoShengFile={"","","","",""};
	/**
	 * 公用的一些界面呈现方法
	 */
	public static GuideScreen guide;
	/**
	 * One CommView is created when the class loads and is shared by every screen that uses it.
	 */
	public static CommView commView=new CommView();
	/**是否暂停*/
	private static boolean pause;
	public static boolean sound = true;// 音效设置
	public static boolean music = true; // 总体音乐设置
	/**ID只增不减**/
 	private static int TOUCHKEYID=300;
	
	public static void setPause(boolean pause) {
		Config.pause = pause;
	}

	public static boolean isPause() {
		return pause;
	}
	private static Config config;
	/**用于调用该类的实例 **/
	public static FishGrowupActivitydx activity=null;
	private String aboutInfo = null;
	private String helpInfo = null;

	public static Config getConfig() {
		// The instance is created on the first call and then reused, so setters called on it stay
		// in effect for every later caller.
		if (config == null) {
			config = new Config();
		}
		return config;
	}

	private LFont defaultFont = LFont.getDefaultFont();

	private String rmsName = "abcd0123456";

	private Config() {

	}
	public String getAboutInfo() {
		// Never returns null: an unset about text is replaced by a fixed default, as the help text
		// is in getHelpInfo.
		return aboutInfo == null ? "" : aboutInfo;
	}

	public void setAboutInfo(String aboutInfo) {
		this.aboutInfo = aboutInfo;
	}

	public void setHelpInfo(String helpInfo) {
		this.helpInfo = helpInfo;
	}

	public String getHelpInfo() {
		return helpInfo == null ? "示例工作室" : helpInfo;
	}

	public LFont getDefaultFont() {
		return defaultFont;
	}

	public void setDefaultFont(LFont defaultFont) {
		this.defaultFont = defaultFont;
	}

	public String getRmsName() {
		return rmsName;
	}

	public void setRmsName(String rmsName) {
		this.rmsName = rmsName;
	}

	/**
	 * 播放音效
	 * 
	 * @param Name
	 * @param loop
	 */
	public static void playeSound(String Name, boolean loop) {
	}
	public static void playeMusic(String Name, boolean loop) {
	}

	public static boolean isSound() {
		return sound;
	}

	public static void setSound(boolean sound) {
		if (sound) {
			Config.sound = true;
		} else {
			Config.sound = false;
		}
	}

	public static boolean isMusic() {
		return music;
	}

	public static void setMusic(boolean music) {
		Config.music = music;
	}
	public static int getKeyId(){
		// Post-increment returns the current value and then advances it: the first call gives 300,
		// the next 301.
		return TOUCHKEYID++;
	}
	/**
	 * 发送消息
	 * @param keyResultCancle
	 */
	public static void sendBroadcast(int keyResultCancle) {
	}
}
