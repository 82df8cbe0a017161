/*
 * Stand-in for the LGame engine's LInput: the listener that the Android dialogs of Screen answer.
 */
package org.loon.framework.android.game.core;

public interface LInput {

	interface ClickListener {
		void clicked();

		void cancled();
	}
}
