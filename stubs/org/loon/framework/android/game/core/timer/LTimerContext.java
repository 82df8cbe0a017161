/*
 * Stand-in for the LGame engine's LTimerContext: the milliseconds since the previous frame.
 */
package org.loon.framework.android.game.core.timer;

public class LTimerContext {
	public long timeSinceLastUpdate;
}
