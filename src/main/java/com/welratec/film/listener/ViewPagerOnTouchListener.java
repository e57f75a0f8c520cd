/*
 * Tracks whether a ViewPager is being dragged, plus a grace period of about three seconds after
 * the finger lifts; isWaitting reports this state. The first move event starts a thread that polls
 * the touch flag and clears isWaitting when the grace period ends with no new drag.
 */
package com.welratec.film.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager滑动监听器
 */
public class ViewPagerOnTouchListener implements View.OnTouchListener {
	private boolean isWaitting; //是否开启等待状态
	private boolean isFinishedTouch; //是否完成手动点击
	private int bufferringTime; //缓冲时间，触摸结束后等待3秒

	/**
	 *  开启等待线程，触摸结束3秒后结束等待状态
	 */
	private void waitting() {
		new Thread() {
			public void run() {
				// If a new drag cuts the buffer short, this outer loop starts waiting again.
				while (!isFinishedTouch) {
					while (!isFinishedTouch) { //手动点击未完成，进行休眠
						try {
							sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					bufferringTime = 3000; //缓冲时间设定为3秒
					// 3000 in steps of 30 gives about 100 sleeps of 30 ms, roughly three seconds.
					// The loop stops early if isFinishedTouch turns false.
					while ((bufferringTime -= 30) >= 0 && isFinishedTouch) { //大于0，进行休眠，什么都不做
						try {
							sleep(30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				isWaitting = false;
			}
		}.start();
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		switch(arg1.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if(!isWaitting) {
				waitting();
				isWaitting = true;
			}
			isFinishedTouch = false;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isFinishedTouch = true;
			break;
		};
		// Returning false leaves the event for the ViewPager to handle.
		return false;
	}

	public boolean isWaitting() {
		return isWaitting;
	}
}
