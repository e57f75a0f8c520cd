/*
 * Shows the soft keyboard after a delay, by posting to the main looper.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class InputMethodUtil {

	/**
	 * 延时弹出软键盘，输入焦点在当前获得焦点的控件上
	 * 
	 * @param delayMillis
	 *            延时毫秒数
	 */
	public static void inputPopUp(final Activity activity, long delayMillis) {
		// Posting to the main looper runs the body on the UI thread whichever thread calls this;
		// the runnable holds the activity until the delay has passed.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (activity.isFinishing()) {
					return;
				}
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm == null) {
					return;
				}
				View focus = activity.getCurrentFocus();
				if (focus != null) {
					imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
				} else {
					// With no focused view, the toggle shows the keyboard if it is hidden and
					// hides it if it is showing.
					imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}, delayMillis);
	}
}
