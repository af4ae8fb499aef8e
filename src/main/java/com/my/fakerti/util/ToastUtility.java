package com.my.fakerti.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息: shows short toasts with the application context set at start.
 */
public class ToastUtility {
	private static Context context;

	public static void setToast(Context context) {
		ToastUtility.context = context.getApplicationContext();
	}

	public static void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
