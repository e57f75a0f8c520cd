package com.welratec.film.utils;

import android.content.Context;

/**
 * dp与px转换工具类
 */
public class DensityUtil {

	/**
	 * dp转px，使用context的屏幕密度
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
