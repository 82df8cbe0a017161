/*
 * Stand-in for AndEngine's Sound: one effect loaded into a SoundPool, played with its loop count.
 */
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager manager;
	private final int soundId;
	private int loopCount;

	Sound(SoundManager manager, int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void play() {
		manager.getSoundPool().play(soundId, 1f, 1f, 1, loopCount, 1f);
	}
}
