/*
 * Stand-in for the LGame engine's LMode (the engine is not served by any registry): how the
 * game's fixed-size screen is fitted to the window. Only Fill, which stretches it, is used.
 */
package org.loon.framework.android.game;

public enum LMode {
	Fill
}
