package com.solbelor.banneradproxy.ui;

/**
 * This class contains utilities to work with strings.
 * 
 * 
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * @return true if the string is not null, not empty.
	 */
	public static boolean isNotEmpty(final String target) {
		// A string containing only whitespace counts as not empty.
		return ((null != target) && (target.length() > 0));
	}

}
