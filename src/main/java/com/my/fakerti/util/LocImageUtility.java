package com.my.fakerti.util;

import android.content.Context;

/**
 * 本地图片工具: holds the application context for the picture helpers.
 */
public class LocImageUtility {
	private static Context context;

	public static void setImageUtility(Context context) {
		LocImageUtility.context = context;
	}
}
