/*
 * Holds the SDK's settings as static fields that other classes read directly, plus one instance
 * tied to the game's Activity. Each init call replaces that instance, and getInstance returns null
 * until init has run. Because the fields are static, they keep their last values for the whole
 * process until someone sets them again.
 */
package com.dalrolio;

import android.app.Activity;

/**
 * The SDK's entry point in the game. The game creates it with its own Activity and sets the
 * settings below before it starts the award board.
 */
public class SuspensionButton {
	private static SuspensionButton instance ;
	/** The message bus: JSON with "banners" and "tasks". */
	public static String mStrMsgBus ;
	/** The game server's address, where requests go as form POSTs. */
	public static String mPostUrl ;
	public static String mAppId ;
	public static String mUid ;
	public static String mRoleId ;
	public static String mFbId ;
	private Activity mGameActivity ;

	private SuspensionButton (Activity gameActivity) {
		mGameActivity = gameActivity ;
	}
	public static SuspensionButton getInstance () {
		return instance ;
	}
	public static void init (Activity gameActivity) {
		instance = new SuspensionButton (gameActivity) ;
	}
	public Activity getGameActivity () {
		return mGameActivity ;
	}
}
