/*
 * Draws a vertical picker whose current item sits centered on a translucent band, with neighbours
 * above and below. Each drag over a full row height moves the current item one step. On release, a
 * leftover of more than half a row counts as one more step. Row height is measured from the
 * adapter's first item, falling back to 40dp, and the view asks for five rows of height. Changed
 * listeners hear every one-row step and scroll listeners hear the start and end of a drag. Adapter
 * notifications clamp the current item and force a new measure.
 */
package com.example.eightinsurancenetwork.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.eightinsurancenetwork.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示当前项和上下各两项，中间一条色带标出当前项；上下拖动按整行改变当前项。
 * The app's small wheel picker, written from its callers (the province/city pickers).
 */
public class WheelView extends View {

	/** 可见行数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 没有项可量时的行高(dp) */
	private static final int DEFAULT_ITEM_HEIGHT = 40;

	private AbstractWheelTextAdapter mAdapter;
	/**
	 * Index into the adapter; reloadAdapter keeps it between 0 and count-1, or at 0 when there are
	 * no items.
	 */
	private int mCurrentItem;
	private int mItemHeight;
	/** 拖动中未满一行的偏移 */
	private int mScrollOffset;
	private int mLastY;
	/**
	 * Set by the first move that changes y and cleared on UP or CANCEL; a plain tap never sets it,
	 * so it fires no scroll callbacks.
	 */
	private boolean mScrolling;
	/** 每个可见位置复用的项视图 */
	private View[] mItemViews = new View[VISIBLE_ITEMS + 2];

	private List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();

	private Paint mCenterPaint = new Paint();

	/** 适配器通知数据变化时重读 */
	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadAdapter();
		}

		@Override
		public void onInvalidated() {
			reloadAdapter();
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mCenterPaint.setColor(0x403399FF);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		// Fresh slots stop views built by the old adapter from being handed to the new one as
		// convertView.
		mItemViews = new View[VISIBLE_ITEMS + 2];
		reloadAdapter();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	/** 当前项限制在项数之内，重新量行高并重画 */
	private void reloadAdapter() {
		// Example: 3 items with current 5 gives min(5, 2) = 2; with 0 items min gives -1 and max
		// lifts it to 0.
		mCurrentItem = Math.max(0, Math.min(mCurrentItem, getItemsCount() - 1));
		mScrollOffset = 0;
		mItemHeight = 0;
		requestLayout();
		invalidate();
	}

	/** 行高 = 第一项视图的高度 */
	private int getItemHeight() {
		if (mItemHeight == 0) {
			if (getItemsCount() > 0) {
				mItemViews[0] = mAdapter.getItem(0, mItemViews[0], null);
				mItemViews[0].measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				mItemHeight = mItemViews[0].getMeasuredHeight();
			}
			if (mItemHeight == 0) {
				// Used when there are no items or the first one measures zero high; at density 2
				// this gives 80px.
				mItemHeight = (int) (DEFAULT_ITEM_HEIGHT * getResources().getDisplayMetrics().density);
			}
		}
		return mItemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 40px rows the wanted height is 200px; resolveSize limits it to what the parent spec
		// allows.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerTop = (getHeight() - itemHeight) / 2;
		// 中间色带
		canvas.drawRect(0, centerTop, getWidth(), centerTop + itemHeight, mCenterPaint);

		int count = getItemsCount();
		// half is 5 / 2 + 1 = 3, so rows i = -3..3 are drawn into slots 0..6, one row beyond each
		// visible edge for rows sliding in during a drag.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			if (index < 0 || index >= count) {
				continue;
			}
			int slot = i + half;
			View view = mAdapter.getItem(index, mItemViews[slot], null);
			mItemViews[slot] = view;
			// Item views are never added as children, so each is sized and laid out by hand before
			// drawing.
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), itemHeight);
			canvas.save();
			canvas.translate(0, centerTop + i * itemHeight + mScrollOffset);
			view.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			if (y != mLastY && !mScrolling) {
				mScrolling = true;
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			mScrollOffset += y - mLastY;
			mLastY = y;
			int itemHeight = getItemHeight();
			// 往下拖出一整行换到上一项，往上拖换到下一项
			while (mScrollOffset >= itemHeight && mCurrentItem > 0) {
				mScrollOffset -= itemHeight;
				changeCurrentItem(mCurrentItem - 1);
			}
			while (mScrollOffset <= -itemHeight && mCurrentItem < getItemsCount() - 1) {
				mScrollOffset += itemHeight;
				changeCurrentItem(mCurrentItem + 1);
			}
			// 两头不再拖
			if ((mCurrentItem == 0 && mScrollOffset > 0)
					|| (mCurrentItem >= getItemsCount() - 1 && mScrollOffset < 0)) {
				mScrollOffset = 0;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mScrolling) {
				// 松手时超过半行的算一行
				if (mScrollOffset > getItemHeight() / 2) {
					// With 40px rows, an offset of 25 exceeds 20 and moves to the previous item;
					// exactly 20 stays put.
					changeCurrentItem(mCurrentItem - 1);
				} else if (mScrollOffset < -getItemHeight() / 2) {
					changeCurrentItem(mCurrentItem + 1);
				}
				mScrollOffset = 0;
				mScrolling = false;
				invalidate();
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		// Consuming every event, DOWN included, is what keeps the MOVE and UP events arriving at
		// this view.
		return true;
	}

	private void changeCurrentItem(int newValue) {
		int oldValue = mCurrentItem;
		mCurrentItem = newValue;
		// Listeners get the old and new index once per one-row step, so a long drag reports
		// several changes.
		for (OnWheelChangedListener listener : mChangingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
