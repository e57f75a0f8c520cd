package com.welratec.film.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可设置滚动时长的Scroller，用于控制ViewPager翻页速度
 */
public class SpeedScroller extends Scroller {

	/**
	 * Length in ms of every scroll this scroller runs.
	 */
	private int mDuration = 1000;

	public SpeedScroller(Context context) {
		super(context);
	}

	public SpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setScrollDuration(int duration) {
		this.mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, mDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration ViewPager asks for is replaced by the one set here.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
