/*
 * Hard-coded drawable ids that stay valid only while the packaged resources keep these exact
 * values.
 */
package com.solbelor.banneradproxy;

/**
 * Drawable resource ids of this library.
 * 
 */
public final class Drawables {

	public static final int buttonBackground = 2130837504;
	public static final int icon = 2130837505;
	public static final int layoutBackground = 2130837507;
	public static final int popupBackground = 2130837508;
}
