package com.welratec.film.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 惯性滑动较慢的ScrollView
 */
public class SlowScrollView extends ScrollView {

	/**
	 * A fling keeps this share of the finger's velocity.
	 */
	private static final int SLOW_FACTOR = 3;

	public SlowScrollView(Context context) {
		super(context);
	}

	public SlowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlowScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void fling(int velocityY) {
		// A third of the velocity, so a fling travels a shorter distance more slowly.
		super.fling(velocityY / SLOW_FACTOR);
	}
}
