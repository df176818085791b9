/*
 * Draws a blue line along the bottom edge of an EditText after its normal drawing, using one Paint
 * that the constructor creates and every draw reuses.
 */
package com.example.eightinsurancenetwork.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class LinedEditText extends EditText {
private Paint mPaint;

public LinedEditText(Context context, AttributeSet attrs) {
	super(context, attrs);
	mPaint = new Paint();
	mPaint.setStyle(Paint.Style.STROKE);
	mPaint.setColor(Color.BLUE);
	}
	@Override
	public void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	// getHeight()-1 is the last pixel row inside the view, so a height of 48 draws at y=47 from
	// x=0 to getWidth()-1.
	canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, mPaint);
	}
	
}
