/*
 * Stand-in for AndEngine's MusicManager: the game only creates one and hands it on.
 */
package org.andengine.audio.music;

public class MusicManager {
}
