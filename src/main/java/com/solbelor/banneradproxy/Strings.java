/*
 * Maps the library's string names onto the app's R.string ids, so the texts live in the app's
 * resources and a missing entry stops the build.
 */
package com.solbelor.banneradproxy;

import game.ablazedream.kapow.R;

/**
 * String resource ids of this library.
 * 
 */
public final class Strings {

	public static final int confirmTitle = R.string.confirm_title;
	public static final int confirmYes = R.string.confirm_yes;
	public static final int confirmNo = R.string.confirm_no;
	public static final int upgradeTitle = R.string.upgrade_title;
	public static final int messageTitle = R.string.message_title;
	public static final int messageAction = R.string.message_action;
}
