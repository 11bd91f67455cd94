package com.common;

import android.app.Activity;

import java.util.Stack;

/**
 * One stack of open screens, shared by CommonActivity and com.bririvel.ui.M1Activity. Popping an
 * empty stack does nothing, and a screen that is already finishing is not finished again.
 */
public class ScreenManager {
	private static ScreenManager screenManager;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	/**
	 * The constructor is protected so com.bririvel.ui.ScreenManager can extend it. Instances
	 * otherwise come only from getScreenManager().
	 */
	protected ScreenManager() {
	}

	/**
	 * Synchronized so that two threads cannot create two stacks.
	 */
	public static synchronized ScreenManager getScreenManager() {
		if (screenManager == null)
			screenManager = new ScreenManager();
		return screenManager;
	}

	/** Finishes the screen pushed last. */
	public void popActivity() {
		if (activityStack.isEmpty())
			return;
		Activity activity = activityStack.pop();
		if (activity != null && !activity.isFinishing())
			activity.finish();
	}

	public void popAllActivity() {
		// Each popActivity() removes one entry, so the loop always ends.
		while (!activityStack.isEmpty())
			popActivity();
	}
}
