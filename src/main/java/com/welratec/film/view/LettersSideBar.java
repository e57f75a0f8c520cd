package com.welratec.film.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，触摸时回调当前字母
 */
public class LettersSideBar extends View {

	/**
	 * "当前" and "热门" lead to the top of the list, the letters to their city sections.
	 */
	public static final String[] LETTERS = { "当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Index of the letter under the finger, -1 when not touched.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LettersSideBar(Context context) {
		super(context);
	}

	public LettersSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LettersSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLetters(canvas, LETTERS, choose, paint, getWidth(), getHeight(), getResources()
				.getDisplayMetrics().scaledDensity);
	}

	/**
	 * Draws the letters one per equal slot from top to bottom, the chosen one in red.
	 */
	static void drawLetters(Canvas canvas, String[] letters, int choose, Paint paint, int width,
			int height, float scaledDensity) {
		if (height == 0) {
			return;
		}
		float slot = height / (float) letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#fa5254") : Color.parseColor("#666666"));
			paint.setTextSize(Math.min(slot * 0.8f, 12 * scaledDensity));
			float x = (width - paint.measureText(letters[i])) / 2;
			float y = slot * i + slot / 2 + paint.getTextSize() / 3;
			canvas.drawText(letters[i], x, y, paint);
		}
	}

	/**
	 * Index of the letter slot at y, clamped to the letters.
	 */
	static int letterIndex(float y, int height, int count) {
		if (height <= 0) {
			return -1;
		}
		int index = (int) (y / height * count);
		if (index < 0) {
			index = 0;
		}
		if (index >= count) {
			index = count - 1;
		}
		return index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setBackgroundColor(0x22000000);
			int index = letterIndex(event.getY(), getHeight(), LETTERS.length);
			// The listener hears a letter once when the finger reaches it.
			if (index != choose && index >= 0) {
				choose = index;
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
