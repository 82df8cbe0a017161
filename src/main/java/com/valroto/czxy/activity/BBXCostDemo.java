/*
 * Sells in-game items through the GameInterface billing SDK and keeps paid flags and counters in a
 * private SharedPreferences file. payBBX stores the requested index in orderId and sends the
 * matching code from BillingIndex to GameInterface.doBilling. The shared callback then sends that
 * index to paySuccess or payFail, which unpause the game and apply the result. All callers share
 * one instance from getIntence, and orderId holds only the most recent index, so each callback
 * acts on the purchase started last.
 */
package com.valroto.czxy.activity;

import android.content.Context;
import android.content.SharedPreferences;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.valroto.common.Config;
import com.valroto.czxy.GameRms;
import com.valroto.czxy.Tag;

import org.loon.framework.android.game.core.LSystem;

public class BBXCostDemo {

	// 计费代码
	public static final String[] BillingIndex = {"000" ,"004", "001", "002", "003","006","005"};
	private static BBXCostDemo bCostDemo;
	SharedPreferences.Editor editor = null;
	private SharedPreferences sharedPreferences = null;
	private String TAG = "FISHGROWUPPPPPPPPWWWWW";
	private GameRms gRms = GameRms.getInstance();
	private int orderId = 0;
	public static final String AlertID = "com.valroto.fishgrowup";
	/**
	 * The field starts as null, so the check always passes here; it needs LSystem's activity to
	 * exist already.
	 */
	public BBXCostDemo() {
		if (sharedPreferences == null) {
			sharedPreferences = LSystem.getActivity().getSharedPreferences(
					TAG, Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}
	}

	/**
	 * Created on first call and then reused, so every caller shares the same preferences, editor
	 * and orderId.
	 */
	public static BBXCostDemo getIntence() {
		if (bCostDemo == null) {
			bCostDemo = new BBXCostDemo();
		}
		return bCostDemo;
	}

	public int readCount(String flag) {
		return sharedPreferences.getInt(TAG + flag, 0);
	}

	// 计数加一并保存
	public void saveCount(String flag) {
		int tmp = readCount(flag);
		tmp++;
		editor.putInt(TAG + flag, tmp);
		editor.commit();
	}

	// 检查本地是否参与过计费
	public boolean checkPay(String payIndex) {
		return sharedPreferences.getBoolean("isPay" + payIndex, false);
	}

	// 保存已经参与计费
	public void savePay(String payIndex) {
		editor.putBoolean("isPay" + payIndex, true);
		editor.commit();
	}

	/**
	 * index must be 0 to 6, or BillingIndex throws; index 6 passes false as the third doBilling
	 * argument, and every other index passes true.
	 */
	public void payBBX(int index) {
		orderId = index;
		if (index == 6) {
			GameInterface.doBilling(LSystem.getActivity(), true, false,
					BillingIndex[index], billingCallback);
		}else {
			GameInterface.doBilling(LSystem.getActivity(), true, true,
					BillingIndex[index], billingCallback);
		}
		

	}
	/**
	 * These callbacks ignore eventId and go by orderId; a user cancel is handled exactly like a
	 * billing failure.
	 */
	GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
		// 计费成功回调函数
		public void onBillingSuccess(String eventId) {
			paySuccess(orderId);
		}

		// 计费失败回调函数
		public void onBillingFail(String eventId) {
			payFail(orderId);
		}

		public void onUserOperCancel(String eventId) {
			payFail(orderId);
		}
	};

	/**
	 * Index 0 adds 1500 to the money stored in GameRms and marks code 0 as paid. Index 1 revives
	 * the little fish. Index 6 opens the maps. Indexes 2 to 5 buy item index-2; for example, 3
	 * calls buyDaoju(1).
	 */
	private void paySuccess(int index) {
		System.out.println("orderId==" + index);
		Config.setPause(false);
		if (index == 0) {
			Config.guide.myInfoBar.setMoney(GameRms.getInstance().getMoney()+1500);
			savePay(BillingIndex[0]);
		}else if (index == 1) {
			Config.guide.myInfoBar.scene.littlefish.isReceiver = false;
			Config.guide.myInfoBar.scene.littlefish.isFuhuo();
		}else if (index == 5) {
			GameRms.getInstance().buyDaoju(index-2);
		}else if (index == 6) {
			openMap();
		}else{
			GameRms.getInstance().buyDaoju(index-2);
		}
		
          
	}
	/**
	 * Saves 1500 extra coins, sets areas 1 and 2 to the values 1 and 0, saves them, and marks code
	 * index 6 as paid.
	 */
	private void openMap(){
		GameRms.getInstance().saveMoney(GameRms.getInstance().getMoney()+1500);
		GameRms.getInstance().areaInfo[1][0] = 1;
		GameRms.getInstance().areaInfo[1][1] = 0;
		GameRms.getInstance().areaInfo[2][0] = 1;
		GameRms.getInstance().areaInfo[2][1] = 0;
        GameRms.getInstance().setAreaInfo();
        savePay(BillingIndex[6]);
	}
	/**
	 * Only indexes 0 and 1 do more than unpause the game.
	 */
	private void payFail(int index) {
		Config.setPause(false);
		if (index == 0) {
			payCancel();
		}else if (index == 1) {
			Config.guide.myInfoBar.scene.littlefish.isReceiver = false;
			Config.guide.myInfoBar.scene.littlefish.isFail();
		}
	}

	/**
	 * Saves the current money, level, score and lives from the info bar into gameProcess, keeps
	 * slot 4 as it was, then returns to the main menu.
	 */
	private void payCancel(){
    	GameRms.getInstance().saveMoney(Config.guide.myInfoBar.getMoney());
		GameRms.getInstance().gameProcess[0] = 1;
		GameRms.getInstance().gameProcess[1] = Config.guide.myInfoBar.getLevel();
		GameRms.getInstance().gameProcess[2] = Config.guide.myInfoBar.getScore();
		GameRms.getInstance().gameProcess[3] = Config.guide.myInfoBar.getLifes();
		GameRms.getInstance().gameProcess[4] = GameRms.getInstance().gameProcess[4];
		GameRms.getInstance().saveGamePreocess();
		Config.guide.runIndexScreen(0);
		Config.guide.setPanelTag(Tag.TagID.MAINMENU);
    }
}
