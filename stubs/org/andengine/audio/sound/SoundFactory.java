/*
 * Stand-in for AndEngine's SoundFactory: loads effects from the app's assets, under a base path.
 */
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Sound createSoundFromAsset(SoundManager manager, Context context, String path)
			throws IOException {
		try (AssetFileDescriptor fd = context.getAssets().openFd(assetBasePath + path)) {
			return new Sound(manager, manager.getSoundPool().load(fd, 1), path);
		}
	}
}
