/*
 * Stand-in for AndEngine's MusicFactory: prepares music from the app's assets, under a base path.
 */
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	/**
	 * Ignores manager here; AndEngine's factory registers the new Music with it.
	 */
	public static Music createMusicFromAsset(MusicManager manager, Context context, String path)
			throws IOException {
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor fd = context.getAssets().openFd(assetBasePath + path)) {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		player.prepare();
		return new Music(player);
	}
}
