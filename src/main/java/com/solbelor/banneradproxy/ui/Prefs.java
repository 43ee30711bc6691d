/*
 * Wraps one private SharedPreferences file, looked up again on every call, with typed get and put
 * helpers shared by this package.
 */
package com.solbelor.banneradproxy.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes this library's values in one private preference file.
 */
final class Prefs {

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences("banner_ad_preference", Context.MODE_PRIVATE);
	}

	/**
	 * Returns 0 when the key is not set.
	 */
	static int getInt(Context context, String key) {
		return get(context).getInt(key, 0);
	}

	static boolean getBoolean(Context context, String key, boolean defValue) {
		return get(context).getBoolean(key, defValue);
	}

	static String getString(Context context, String key, String defValue) {
		return get(context).getString(key, defValue);
	}

	/**
	 * commit writes to disk before returning, so the value is stored once put returns, and the
	 * calling thread waits for that write.
	 */
	static void putInt(Context context, String key, int value) {
		get(context).edit().putInt(key, value).commit();
	}

	static void putBoolean(Context context, String key, boolean value) {
		get(context).edit().putBoolean(key, value).commit();
	}

	static void putString(Context context, String key, String value) {
		get(context).edit().putString(key, value).commit();
	}
}
