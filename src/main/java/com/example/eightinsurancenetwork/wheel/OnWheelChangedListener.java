package com.example.eightinsurancenetwork.wheel;

/**
 * 滚轮当前项变化的监听。
 * Part of the app's small wheel picker, written from its callers.
 */
public interface OnWheelChangedListener {
	/**
	 * 当前项每变化一次回调一次
	 * @param wheel 滚轮
	 * @param oldValue 原来的当前项
	 * @param newValue 新的当前项
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
