package com.example.eightinsurancenetwork.wheel;

/**
 * 滚轮拖动开始/结束的监听。
 * Part of the app's small wheel picker, written from its callers.
 */
public interface OnWheelScrollListener {
	/** 开始拖动 */
	void onScrollingStarted(WheelView wheel);

	/** 松手，拖动结束 */
	void onScrollingFinished(WheelView wheel);
}
