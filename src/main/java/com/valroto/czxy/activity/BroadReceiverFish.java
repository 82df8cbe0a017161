/*
 * Starts a purchase from a broadcast whose "pay" extra is "kaitong" (order 0) or "fuhuo" (order
 * 1).
 */
package com.valroto.czxy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.common.Config;
import com.valroto.czxy.GameRms;

public class BroadReceiverFish extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The "pay" extra must be present, because pv is dereferenced at once.
		String pv = intent.getExtras().getString("pay");
		if (pv.equals("kaitong")) {
			BBXCostDemo.getIntence().payBBX(0);
			// Saves the money right after billing starts, before any callback arrives.
			GameRms.getInstance().saveMoney(Config.guide.myInfoBar.getMoney());
		}
		if (pv.equals("fuhuo")) {
			BBXCostDemo.getIntence().payBBX(1);
		}
	}

}
