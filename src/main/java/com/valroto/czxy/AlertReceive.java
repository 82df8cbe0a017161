/*
 * Receives broadcasts that carry an int "guide" extra and, for a few codes, shows a one-button
 * dialog with a fixed Chinese message. Other codes are ignored. The dialog is built on the shared
 * Config.activity, not on the Context passed to onReceive.
 */
package com.valroto.czxy;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valroto.common.Config;

public class AlertReceive extends BroadcastReceiver {

	
	public static final int ALERT_BACK_MENU=0x0B;//返回主菜单提示
	public static final int ALERT_NO_SAVE=0x0C;//没有存档
	public static final int ALERT_CLEAR_SAVE=0x0D;//清除进度
	public static final int ALERT_NOSELECT_GOODS=0x0E;
	public static final int ALERT_BUY_FAIL=0x0F;//购买失败
	public static final int ALERT_BUY_SUCCEED=0x10;//购买成功
	public static final int ALERT_USE_FAIL=0x11;//使用失败
	public static final int ALERT_USE_SUCCEED=0x12;//使用成功
	
	
	public static final int ALERT_UNOPEN_AREA = 0X064;
	public static final int ALERT_ShOW_ABOUT=0x014;//关于
	public static final int ALERT_ShOW_Exit=0x015;//退出游戏
	   @Override
	public void onReceive(Context context, Intent intent) {
		
		// If the extra is missing, guide defaults to 0, which matches no case, so no dialog
		// appears.
		int guide = intent.getIntExtra("guide", 0);
		switch (guide) {
		// Codes 2 and 3 are plain literals with no named constant. They show generic failure and
		// success messages.
		case 2:
			 showTipDialog("购买失败！");
			break;
		case 3:
			 showTipDialog("购买成功！");
			break;
		case ALERT_NOSELECT_GOODS:
			showTipDialog("请选择购买商品！");
			break;
		case ALERT_BUY_FAIL:
			 showTipDialog("金币不足购买失败！");
			break;
		case ALERT_BUY_SUCCEED:
			 showTipDialog("恭喜你购买 成功！");
			break;
		// Codes 0x65 (101) and 0x66 (102) show the same not-enough-gold message as ALERT_BUY_FAIL.
		case 0X065:
		case 0X066:
			showTipDialog("金币不足购买失败！");
			break;
		default:
			break;
		}
	
	}
	
	void showTipDialog(String pMessage) {
		// AlertDialog.Builder needs a live activity, so Config.activity must be set before any
		// broadcast arrives.
		AlertDialog.Builder builder = new AlertDialog.Builder(Config.activity);
		// The dialog cannot be cancelled, so the back key does not close it; only the OK button
		// dismisses it.
		builder.setMessage(pMessage)
		.setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface pDialog, int pId) {
				pDialog.dismiss();
			}
		});
		builder.create().show();
	}
}
