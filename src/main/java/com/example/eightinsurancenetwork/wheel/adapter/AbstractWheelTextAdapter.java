/*
 * Base for wheel adapters. A subclass supplies the count and the text for each index, and getItem
 * builds or reuses a row view and writes that text into its TextView. NO_RESOURCE as the layout
 * means a centered TextView made in code. NO_RESOURCE as the text id means the row itself is the
 * TextView. A DataSetObservable relays the notify calls to registered observers such as WheelView.
 */
package com.example.eightinsurancenetwork.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器：每一项是一个布局（或一个 TextView），上面的 TextView 显示 getItemText。
 * Part of the app's small wheel picker, written from its callers.
 */
public abstract class AbstractWheelTextAdapter {

	/** 不用布局资源 / 布局本身就是 TextView */
	public static final int NO_RESOURCE = 0;

	protected Context context;
	protected LayoutInflater inflater;
	/** 每一项的布局 */
	protected int itemResource;
	/** 布局里显示文字的 TextView 的 id */
	protected int itemTextResource;

	private DataSetObservable mObservable = new DataSetObservable();

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		inflater = LayoutInflater.from(context);
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/** 第 index 项的文字 */
	protected abstract CharSequence getItemText(int index);

	/** 项数 */
	public abstract int getItemsCount();

	/**
	 * 第 index 项的视图；convertView 不为空时复用它
	 */
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			if (itemResource == NO_RESOURCE) {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				view = text;
			} else {
				// A null parent gives the inflated root no layout params from a container; the
				// wheel measures and lays it out itself.
				view = inflater.inflate(itemResource, parent, false);
			}
		}
		// With a text id of NO_RESOURCE the row itself is cast, so an inflated layout must then
		// have a TextView as its root.
		TextView textView = (TextView) (itemTextResource == NO_RESOURCE ? view
				: view.findViewById(itemTextResource));
		// Text is set on every call, so a reused view shows the requested index.
		textView.setText(getItemText(index));
		return view;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}

	/** 数据变了，通知滚轮 */
	protected void notifyDataChangedEvent() {
		mObservable.notifyChanged();
	}

	/** 数据失效，通知滚轮 */
	protected void notifyDataInvalidatedEvent() {
		mObservable.notifyInvalidated();
	}
}
