package com.my.fakerti.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file for the whole app, opened at start.
 */
public class PreferencesUtility {
	private static SharedPreferences preferences;

	public static void setPreferencesUtility(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 0 when nothing is stored under the key.
	 */
	public static int getPreferencesAsInt(String key) {
		return preferences.getInt(key, 0);
	}

	public static void setPreferencesField(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
