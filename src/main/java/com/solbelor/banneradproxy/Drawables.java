package com.solbelor.banneradproxy;

/**
 * Drawable resource ids of this library.
 * 
 */
public final class Drawables {

	/**
	 * Each value must equal the id assigned in the resource table.
	 */
	public static final int firstDrawable = 2130837504;
	public static final int secondDrawable = 2130837505;
	public static final int thirdDrawable = 2130837507;
	public static final int fourthDrawable = 2130837508;
}
