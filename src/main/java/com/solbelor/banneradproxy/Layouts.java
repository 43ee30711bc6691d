/*
 * Hard-coded layout ids used by the activity, the dialog and the list adapter; they must match the
 * packaged resources.
 */
package com.solbelor.banneradproxy;

/**
 * Layout resource ids of this library.
 * 
 */
public final class Layouts {

	public static final int dialogLayout = 2130903041;

	public static final int listItemLayout = 2130903042;

	public static final int activityLayout = 2130903043;

	public static final int bannerLayout = 2130903048;
}
