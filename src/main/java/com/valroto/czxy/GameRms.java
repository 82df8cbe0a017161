/*
 * Keeps the game's save data in one private SharedPreferences file: gold, an item bag, each area's
 * unlocked flag and best score, a five-value progress array and some boolean flags. The single
 * instance loads everything once when it is built. Each setter updates the in-memory value and
 * commits at once through the shared editor. The getters return the live arrays, so a caller that
 * edits one must then call setAreaInfo or saveGamePreocess to store it. gamePause copies the
 * current run into the progress array. gameOver also records the area's high score and resets the
 * run.
 */
package com.valroto.czxy;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valroto.czxy.base.Goods;
import com.valroto.czxy.screen.GameScreen;

import org.loon.framework.android.game.core.LSystem;

/**
 * 
 * 保存gamesave的信息
 * 
 */
public class GameRms {

	/**
	 * Built lazily by getInstance on first use. At that point LSystem.getActivity() must already
	 * return the running activity.
	 */
	private static GameRms instance = null;
	
	private  SharedPreferences sharedPreferences = null;
    
	
	private int money;  //金币

	
	/**
	 * initLoad reads only slots 0–2, so slots 3 and 4 start at 0.
	 */
	private int[] bag = new int[5];
	SharedPreferences.Editor editor = null;
	
	
	
	// 商店面板
	private Goods[] goods = null;
	
	private String TAG = "FishGrowup";


	private GameRms() {
		 goods = new Goods[3];

		if (sharedPreferences == null) {
			sharedPreferences = LSystem.getActivity()
					.getSharedPreferences("fisso11up002", Activity.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			// Runs after the editor exists. The areaInfo and gameProcess field initializers have
			// already run before this constructor body, so the arrays are allocated.
			initLoad();
		}
	}

	public static GameRms getInstance() {
		if (instance == null) {
			instance = new GameRms();
		}
		return instance;
	}
	
	private void initLoad() {

		for (int i = 0; i < areaInfo.length; i++) {
			for (int j = 0; j < areaInfo[i].length; j++) {
				// Keys join both indices, e.g. i=1, j=0 gives "areaInfo10". Only area 0 starts
				// unlocked, with default 1; all other entries default to 0.
				if (i == 0 && j == 0) {
					areaInfo[i][j] = sharedPreferences.getInt("areaInfo" + i
							+ j, 1);
				} else {
					areaInfo[i][j] = sharedPreferences
							.getInt("areaInfo" + i + j, 0);
				}
			}
		}

		
		for (int i = 0; i < gameProcess.length; i++) {
			// Lives (slot 3) default to 3 on a fresh save; every other progress value defaults to
			// 0.
			if (i == 3) {
				gameProcess[i] = sharedPreferences
						.getInt("process" + i, 3);
			} else {
				gameProcess[i] = sharedPreferences.getInt("process" + i, 0);
			}
		}

		for (int i = 0; i < bag.length; i++) {
			// On a fresh save, items 0 and 2 start with 2 each and item 1 with 0.
			if (i == 0) {
				bag[i] = sharedPreferences.getInt("bag" + i, 2);
			} else if (i == 2) {
				bag[i] = sharedPreferences.getInt("bag" + i, 2);
			} else if (i == 1) {
				bag[i] = sharedPreferences.getInt("bag" + i, 0);
			}

		}
		money = sharedPreferences.getInt("money", 0);
	}
	

	// 获取金币
	public int getMoney() {
		return money;
	}

	public void saveMoney(int money) {
		this.money = money;
		editor.putInt("money", money);
		editor.commit();
	}
	/**
	 * Adds a fixed amount per index: 0 gets +4, 1 gets +2, 2 gets +5, and 3 is a bundle adding +5,
	 * +5 and +3 to slots 0, 2 and 1. Each change is committed. Gold is not touched, and false is
	 * returned for every index.
	 */
	public boolean buyDaoju(int index){
		
		
		if(index==0){
			bag[index] += 4;
			editor.putInt("bag" + index, bag[index]);
			editor.commit();
		}
		else if(index==1){
			bag[index] += 2;
			editor.putInt("bag" + index, bag[index]);
			editor.commit();
		}
		else if(index==2){
			bag[index] += 5;
			editor.putInt("bag" + index, bag[index]);
			editor.commit();
		}
		
		else if(index==3){
			System.out.println("index===="+index);
			bag[0] += 5;
			editor.putInt("bag" + 0, bag[0]);
			editor.commit();
			
			bag[2] += 5;
			editor.putInt("bag" + 2, bag[2]);
			editor.commit();
			
			bag[1] += 3;
			editor.putInt("bag" + 1, bag[1]);
			editor.commit();
		}

		
		return false;
	}
	public int[] getBag() {
		return bag;
	}
	
public boolean useDaoju(int index){
		
		// An empty slot returns false and writes nothing. Otherwise one item is taken and the new
		// count is committed. An index outside 0–4 throws ArrayIndexOutOfBoundsException.
		if(bag[index]<=0){
			return false;
		}
			
		bag[index] -= 1;

		editor.putInt("bag" + index, bag[index]);
		editor.commit();
		
		return true;
	}


	// 存档信息
	// 区域信息
	public int[][] areaInfo = new int[3][2];

	// areaInfo[i][0] 1为已获得区域,0为未获得
	// areaInfo[i][1] 最高积分

	public int[][] getAreaInfo() {
		return areaInfo;
	}

	/**
	 * Writes all six area entries, then commits once.
	 */
	public void setAreaInfo() {
		for (int i = 0; i < areaInfo.length; i++) {
			for (int j = 0; j < areaInfo[0].length; j++) {
				editor.putInt("areaInfo" + i + j, areaInfo[i][j]);
			}
		}
		editor.commit();
	}

	// gameProcess[0]=0 游戏是否开始,0未开始,1开始
	// gameProcess[1]=0 关卡
	// gameProcess[2]=0 游戏积分
	// gameProcess[3]=0 生命值
	// gameProcess[4]=0 游戏区域
	public int[] gameProcess = new int[5];

	public int[] getGameProcess() {
		return gameProcess;
	}

	public int getCurrArea() {
		return gameProcess[4];
	}

	/**
	 * Copies gold, level, score and lives from the scene's info bar and sets the started flag. The
	 * area in slot 4 is kept as it is, and the whole array is committed.
	 */
	public void gamePause(GameScreen scene) {
		// 保存金币
		saveMoney(scene.myInfoBar.getMoney());
		// 保存游戏开始标记
		gameProcess[0] = 1;
		// 保存关卡
		gameProcess[1] = scene.myInfoBar.getLevel();
		// 保存分数
		gameProcess[2] = scene.myInfoBar.getScore();
		// 保存生命值
		gameProcess[3] = scene.myInfoBar.getLifes();
		// 保存地图
		gameProcess[4] = gameProcess[4];
		// 保存
		saveGamePreocess();
	}

	/**
	 * 游戏结束
	 */
	public void gameOver(GameScreen game) {
		// If game is null, no snapshot is taken and the last stored score is used for the
		// high-score check.
		if (game != null) {
			gamePause(game);
		}
		// 获取之前的最高积分
		int area = gameProcess[4];
		// The area index comes from gameProcess[4], so it must be 0–2. Example: stored best 800,
		// run score 1200, so the best becomes 1200 and is saved.
		if (areaInfo[area][1] < gameProcess[2]) {
			// 如果当前积分大于最高积分则保存
			areaInfo[area][1] = gameProcess[2];
			setAreaInfo();
		}

		// 设置初始值
		gameProcess[0] = 0;
		gameProcess[1] = 0;
		gameProcess[2] = 0;
		// Resets to the same values as a fresh save. The area in slot 4 is kept, so the next run
		// starts in the same area.
		gameProcess[3] = 3;
		// 保存
		saveGamePreocess();

	}

	// 保存游戏进度
	public void saveGamePreocess() {
		for (int i = 0; i < gameProcess.length; i++) {
			editor.putInt("process" + i, gameProcess[i]);
		}
		editor.commit();
	}

	public boolean isTip() {
		return sharedPreferences.getBoolean("tip", false);
	}
	public void setTip(boolean isTip) {
		
        editor.putBoolean("tip", isTip);
        editor.commit();
    }
	public boolean isUseWuDiShui() {
		return sharedPreferences.getBoolean("wudishui", false);
	}
	public void setWuDiShui(boolean bo) {
		
        editor.putBoolean("wudishui", bo);
        editor.commit();
    }

	// 设置选中的关卡
	public void saveSelectPreocess(int index) {
		// -1 means nothing was selected, and nothing is written.
		if (index != -1) {
			gameProcess[4] = index;
			editor.putInt("process4", index);
			editor.commit();
		}
	}
	
	
	//关卡的价钱
		public static final int[] AreaPrices = new int[]{0,2500,5000};
		
		public boolean buyArea(int index) {
			
			// Example: gold 3000 and index 1 (price 2500) unlocks the area, resets its best to 0,
			// saves gold 500 and returns true. With gold 2000 nothing changes and false is
			// returned.
			if (money >= AreaPrices[index]) {
				areaInfo[index][0] = 1;
				areaInfo[index][1] = 0;
				saveMoney(money - AreaPrices[index]);
				setAreaInfo();
				return true;
			}
			return false;
		}

	public void savePay() {
		editor.putBoolean("pay", true);
		editor.commit();
	}

	/**
	 * Returns false until savePay has stored the flag.
	 */
	public boolean checkPay() {
		return sharedPreferences.getBoolean("pay", false);
	}

}
