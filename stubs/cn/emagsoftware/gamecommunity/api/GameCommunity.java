/*
 * Stand-in for the community SDK's GameCommunity (a community service is not rebuilt here):
 * each call logs what it was asked.
 */
package cn.emagsoftware.gamecommunity.api;

import android.app.Activity;
import android.util.Log;

public class GameCommunity {
	private static final String TAG = "GameCommunity";

	public static void initializeSDK(Activity activity, String name, String appId, String appKey,
			String cpCode, String packageName) {
		Log.i(TAG, "initializeSDK " + packageName);
	}

	public static void commitScoreWithRank(Activity activity, String rankId, int score) {
		Log.i(TAG, "commitScoreWithRank " + rankId + " " + score);
	}

	public static void launchGameCommunity(Activity activity) {
		Log.i(TAG, "launchGameCommunity");
	}

	public static void launchGameRecommend(Activity activity) {
		Log.i(TAG, "launchGameRecommend");
	}

	public static void exit() {
		Log.i(TAG, "exit");
	}
}
