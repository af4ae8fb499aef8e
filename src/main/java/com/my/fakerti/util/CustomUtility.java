package com.my.fakerti.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Screen size and version of the app.
 */
public class CustomUtility {

	public static int getWindowWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getWindowHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The versionName of the installed package, or "" when it can't be read.
	 */
	public static String getPackageVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
