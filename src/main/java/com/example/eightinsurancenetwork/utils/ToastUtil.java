/*
 * Wraps Toast.makeText and show so callers build and show a toast in one call.
 */
package com.example.eightinsurancenetwork.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹出提示
 */
public class ToastUtil {

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
