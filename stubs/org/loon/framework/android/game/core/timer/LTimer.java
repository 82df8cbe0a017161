/*
 * Stand-in for the LGame engine's LTimer: fires once each time the frames handed to action add
 * up to its delay; a stopped timer never fires again.
 */
package org.loon.framework.android.game.core.timer;

public class LTimer {
	private final long delay;
	private long elapsed;
	private boolean active = true;

	public LTimer(long delay) {
		this.delay = delay;
	}

	public boolean action(LTimerContext context) {
		if (!active) {
			return false;
		}
		elapsed += context.timeSinceLastUpdate;
		if (elapsed >= delay) {
			elapsed = 0;
			return true;
		}
		return false;
	}

	public void stop() {
		active = false;
	}
}
