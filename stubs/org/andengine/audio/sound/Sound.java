/*
 * Stand-in for AndEngine's Sound: one effect loaded into a SoundPool, played with its loop count;
 * each play is logged under the tag "Sound".
 */
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final SoundManager manager;
	private final int soundId;
	private final String name;
	private int loopCount;

	Sound(SoundManager manager, int soundId, String name) {
		this.manager = manager;
		this.soundId = soundId;
		this.name = name;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void play() {
		Log.d("Sound", "play " + name);
		manager.getSoundPool().play(soundId, 1f, 1f, 1, loopCount, 1f);
	}
}
