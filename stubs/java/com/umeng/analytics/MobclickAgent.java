package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics service's MobclickAgent (outside library, not shipped here):
 * the static calls the app makes, each doing nothing.
 */
public class MobclickAgent {

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventBegin(Context context, String eventId) {
	}

	public static void onEventEnd(Context context, String eventId) {
	}
}
