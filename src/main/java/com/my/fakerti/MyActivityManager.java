package com.my.fakerti;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity that was resumed last, without keeping it alive.
 */
public class MyActivityManager {
	private static MyActivityManager manager = new MyActivityManager();
	private WeakReference<Activity> currentActivity;

	private MyActivityManager() {
	}

	public static MyActivityManager getInstance() {
		return manager;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
	}
}
