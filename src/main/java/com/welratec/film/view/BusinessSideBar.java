/*
 * A vertical letter index bar. Both drawing and the mapping of a touch's y to a letter slot are
 * handed to LettersSideBar, while onDraw and onTouchEvent share LETTERS and the choose index. On
 * down and move events the bar tints its background. When the finger enters a new slot, it stores
 * the slot, sends that letter to the listener and redraws. On up or cancel it clears the tint and
 * the selection.
 */
package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 商圈列表右侧的字母索引条，触摸时回调当前字母
 */
public class BusinessSideBar extends View {

	/**
	 * "全部" leads to the top of the list, the letters to the districts starting with them.
	 */
	public static final String[] LETTERS = { "全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Index of the letter under the finger, -1 when not touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BusinessSideBar(Context context) {
		super(context);
	}

	public BusinessSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BusinessSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LettersSideBar.drawLetters(canvas, LETTERS, choose, paint, getWidth(), getHeight(),
				getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundColor(0x22000000);
			int index = LettersSideBar.letterIndex(event.getY(), getHeight(), LETTERS.length);
			// Staying in the same slot is ignored, so the listener fires once for each slot
			// entered, and a negative index from letterIndex is skipped.
			if (index != choose && index >= 0) {
				choose = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			// Returning true for ACTION_DOWN keeps the rest of the gesture's events coming to this
			// view.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			// Resetting choose to -1 lets the next touch notify again, even on the same letter.
			choose = -1;
			invalidate();
			return true;
		default:
			// Every other action is consumed as well.
			return true;
		}
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
