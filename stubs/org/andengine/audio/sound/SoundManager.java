/*
 * Stand-in for AndEngine's SoundManager (AndEngine is not served by any registry): owns the
 * SoundPool that the game's sound effects are loaded into.
 */
package org.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {
	private final SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return soundPool;
	}
}
