/*
 * Holds shared constants: button tags, a screen enum and byte screen codes. Classes read them
 * through the Tag interface.
 */
package com.valroto.czxy;

// 标志接口
public interface Tag {

	// Button tag
	final static byte BMenu = 0;

	final static byte BBack = 1;

	final static byte BOk = 2;

	final static byte BHelp = 3;

	final static byte BExit = 3;

	final static byte BContinue = 5;

	final static byte BSkill = 4;

	final static byte BYes = 6;

	final static byte BNo = 7;

	final static byte BDelete = 8;

	final static byte BGiveup = 9;

	/**
	 * -1 marks no button, so it lies outside the range of real button tags.
	 */
	final static byte BNull = -1;

	// 游戏界面
	enum TagID {
		/**
		 * The declaration order sets each constant's ordinal, so inserting or reordering constants
		 * changes those values.
		 */
		JUQING, NONEID, SELEVTSOUND, SHOWLOGO, MAINMENU, LOADING, PLAYING, GAMERESULT, HELP, ABOUT, SELECTLEVEL, SHOP, RANK, ZAJINDAN, SELECTMAP
	}

	final static byte TSelectSound = 0;

	final static byte Togo = 1;

	final static byte TCover = 2;

	final static byte TFlash = 3;

	final static byte TMaimenu = 4;
	// 帮助
	final static byte THelp = 5;

	final static byte TAbout = 6;
	// 选项

	final static byte TOption = 7;

	final static byte TLoading = 8;

	final static byte TPlaying = 9;
	// 排行榜
	final static byte TRanking = 10;
	// 选择关卡
	final static byte TSelectGate = 11;

	final static byte TGameResult = 12;

	/**
	 * Sits apart from the 0–12 screen codes above, so it cannot collide with them.
	 */
	final static byte TInitGame = 50;
}
