/*
 * Stand-in for AndEngine's Music: a prepared MediaPlayer that plays, loops and pauses.
 */
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer player;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void play() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}
}
