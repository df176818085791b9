/*
 * Keeps a list of activities registered through addActivity() so that exit() can finish all of
 * them at once; getInstance() creates one shared instance on its first call and returns that same
 * instance afterwards.
 */
package com.example.eightinsurancenetwork.application;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {

	private List<Activity> activityApplication = new LinkedList<Activity>();
	private static ExitApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		activityApplication.add(activity);
	}

	// 遍历所有的Activity并finish
	public void exit() {
		for (Activity activity : activityApplication) {
			activity.finish();
		}
	}
}
