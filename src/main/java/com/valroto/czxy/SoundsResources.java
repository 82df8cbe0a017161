/*
 * Loads sound effects and background music from the "sounds/" asset folder into static maps keyed
 * by file name. It plays them by name when the global musicOpen and soundOpen switches allow.
 * loadResources must run first: until then the lookups return null and the play calls do nothing.
 * The managers belong to each instance, while the maps and switches are static and shared.
 */
package com.valroto.czxy;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class SoundsResources {

	
	public static boolean musicOpen = true;
	public static boolean soundOpen = true;
	// 声音
	public static Sound sound = null;
	// 音乐
	public static Music music = null;

	// 声音集合
	public static HashMap<String, Sound> HashSound = new HashMap<String, Sound>();

	//音乐集合
	public static HashMap<String, Music> HashMusic = new HashMap<String, Music>();
	
	/**
	 * Sounds and music built in loadResources are tied to these instance managers.
	 */
	SoundManager soundManager = new SoundManager();
	MusicManager  musicManager = new MusicManager();
	public static void  playSound(String soundName,int count){
		if(soundOpen){
			Sound s=SoundsResources.getSound(soundName);
			if(s!=null){
				// count is passed straight to the sound's loop count before playback.
				s.setLoopCount(count);
				s.play();
			}
			
		}
	}
	
	//播放音乐
	public static void  playMusic(String soundName,boolean loop){
		if(musicOpen){
			Music m=SoundsResources.getMusic(soundName);
			if(m!=null){
				m.setLooping(loop);
				m.play();
			}
			
		}
	}
	
	/**
	 * 加载声音资源
	 */
	public void loadResources(Activity activity){
		// 音效
		SoundFactory.setAssetBasePath("sounds/");
		// 音乐
		MusicFactory.setAssetBasePath("sounds/");

		// 读取音效和音乐文件
		try {

			// Each asset is stored under its own file name, and that name is the key playSound
			// must use.
			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "eat.mp3");// mp3
			addSound("eat.mp3", sound);

			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "yun.mp3");// mp3
			addSound("yun.mp3", sound);
			
			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "beat.wav");
			addSound("beat.wav", sound);
			
			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "uplevel.mp3");// mp3
			addSound("uplevel.mp3", sound);
			
			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "fail.mp3");// mp3
			addSound("fail.mp3", sound);
			
			sound = SoundFactory.createSoundFromAsset(soundManager,
					activity, "xiashui.mp3");// mp3
			addSound("xiashui.mp3", sound);

			music = MusicFactory.createMusicFromAsset(musicManager,
					activity, "gamebg.mp3");// mp3

			addMusic("gamebg.mp3", music);
			

		} catch (IOException e) {
			// One failed asset skips every load after it. Assets loaded earlier stay registered;
			// later names stay missing, so playing them does nothing.
			Log.e("Error", "sonnd", e);
		}
		
	}

	/**
	 * A second put with the same name replaces the earlier sound.
	 */
	public final static void addSound(String pName, Sound pSound) {
		HashSound.put(pName, pSound);
	}

	public final static Sound getSound(String pName) {
		return HashSound.get(pName);
	}
	
	
	public final static void addMusic(String pName, Music pSound) {
		HashMusic.put(pName, pSound);
	}

	public final static Music getMusic(String pName) {
		return HashMusic.get(pName);
	}
}
