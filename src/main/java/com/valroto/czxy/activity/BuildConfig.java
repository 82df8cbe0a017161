package com.valroto.czxy.activity;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
