package com.solbelor.banneradproxy;

/**
 * Theme resource ids of this library.
 * 
 */
public final class Themes {

	/**
	 * Passed straight to the Dialog constructor, so it must equal the assigned theme id.
	 */
	public static final int dialogTheme = 2131034112;
}
