/*
 * Keeps a process-wide stack of activities behind a lazily created singleton, so code can reach
 * the most recently added one, finish one, or finish them all on exit. Activities register with
 * add and leave with remove or finish. finishAllActivity can set the stack to null, and the next
 * add rebuilds it.
 */
package com.my.fakerti.base.activity.manager;

import android.support.v7.app.AppCompatActivity;

import java.util.Stack;

/**
 * 
 * @ClassName: ActivityManager 
 * @Description: activity管理器
 */
public class ActivityManager {
	private static ActivityManager manager;
	private static Stack<AppCompatActivity> activityStack;

	private ActivityManager() {
		if (activityStack == null) {
			activityStack = new Stack<AppCompatActivity>();
		}
	}

	public static ActivityManager getActivityManager() {
		if (manager == null) {
			manager = new ActivityManager();
		}
		return manager;
	}

	/**
	 * 讲activity添加栈中
	 */
	public void add(AppCompatActivity activity) {
		// Rebuilds the stack after finishAllActivity has set it to null.
		if (activityStack == null) {
			activityStack = new Stack<AppCompatActivity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 返回最顶部的activity
	 */
	public AppCompatActivity current() {
		AppCompatActivity activity = null;
		if (activityStack != null && activityStack.size() > 0) {
			activity = activityStack.lastElement();
		}
		return activity;
	}

	/**
	 * 关闭activity
	 */
	public void finish(AppCompatActivity activity) {
		if (activityStack == null || activity == null) {
			return;
		}
		if (activityStack.size() < 1) {
			return;
		}
		// The activity is removed before it is finished, so current no longer returns it; remove
		// is the variant for an activity that finishes itself.
		activityStack.remove(activity);
		activity.finish();
	}

	/**
	 * 栈中移除一个activity
	 */
	public void remove(AppCompatActivity activity) {
		if (activityStack == null || activity == null) {
			return;
		}
		if (activityStack.size() < 1) {
			return;
		}
		activityStack.remove(activity);
	}

	/**
	 * 退出 app
	 */
	public void exit() {
		finishAllActivity();
	}

	/**
	 * 关闭所有activity
	 */
	public void finishAllActivity() {
		if (activityStack == null) {
			return;
		}
		if (activityStack.size() <= 0) {
			return;
		}
		try {
			// Finishes the activities in insertion order, oldest first, and skips null entries.
			// The stack is then cleared and nulled, even if a finish call throws.
			for (int i = 0, size = activityStack.size(); i < size; i++) {
				if (null != activityStack.get(i)) {
					activityStack.get(i).finish();
				}
			}
			activityStack.clear();
			activityStack = null;
		} catch (Exception e) {
			try {
				activityStack.clear();
				activityStack = null;
			} catch (Exception exception) {
			}
		}
	}

}
