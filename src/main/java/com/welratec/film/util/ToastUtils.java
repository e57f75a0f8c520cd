/*
 * Passes the toast request unchanged to ToastUtil, including the duration that the javadoc gives
 * in milliseconds.
 */
package com.welratec.film.util;

import android.content.Context;

/**
 * Toast工具类
 */
public class ToastUtils {

	/**
	 * 显示Toast
	 * 
	 * @param duration
	 *            毫秒数，超过2000时长显示
	 */
	public static void show(Context context, String text, int duration) {
		ToastUtil.show(context, text, duration);
	}
}
