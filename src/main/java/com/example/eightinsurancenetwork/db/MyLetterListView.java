/*
 * Draws A to Z in 26 equal rows down the view's height and turns touches into letters. While a
 * finger is down or moving, the row under it is highlighted and the listener gets that letter once
 * each time it changes; lifting or cancelling clears the highlight. onTouchEvent returns true for
 * every event, so this view keeps the whole gesture.
 */
package com.example.eightinsurancenetwork.db;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.eightinsurancenetwork.R;

/**
 * 右侧[A-Z]快速导航栏：字母平均排在整个高度上，手指按下/移动时报告手指下的字母。
 * Written from its callers (SelectProvinceOrCityActivity, SelectProvinceOrCityNewActivity).
 */
public class MyLetterListView extends View {

	/** 手指下的字母变化时回调 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener mListener;
	/** 当前按住的字母下标，-1 表示没有 */
	private int mChoose = -1;
	private Paint mPaint = new Paint();

	public MyLetterListView(Context context) {
		super(context);
		init();
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// The size comes from the alphabet_size dimension; center alignment makes the x passed in
		// onDraw the middle of each letter.
		mPaint.setTextSize(getResources().getDimension(R.dimen.alphabet_size));
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a 520 px tall view gives 20 px rows.
		float rowHeight = (float) getHeight() / LETTERS.length;
		float x = getWidth() / 2f;
		for (int i = 0; i < LETTERS.length; i++) {
			// 按住的字母换个颜色
			mPaint.setColor(i == mChoose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			// Ascent is negative and descent positive, so (rowHeight - ascent - descent) / 2 is
			// the baseline that puts the text's middle at the row's middle.
			float y = rowHeight * i + (rowHeight - mPaint.ascent() - mPaint.descent()) / 2;
			canvas.drawText(LETTERS[i], x, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Example: on a 520 px view, y = 130 gives 130 / 520 * 26 = 6.5, cut to 6, which is G;
			// staying on the same letter sends nothing, and a finger dragged below the bottom
			// gives 26 or more and is ignored.
			int index = (int) (event.getY() / getHeight() * LETTERS.length);
			if (index != mChoose && index >= 0 && index < LETTERS.length) {
				mChoose = index;
				if (mListener != null) {
					mListener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mChoose = -1;
			invalidate();
			break;
		}
		return true;
	}
}
