/*
 * Converts dp to pixels by multiplying by the screen density, taken from a context's resources or,
 * when no context is at hand, from the system's; the other methods are aliases.
 */
package com.welratec.film.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp与px转换工具类
 */
public class DensityUtils {

	/**
	 * dp转px，使用context的屏幕密度
	 */
	public static int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
		// 1.5 is 4.5 + 0.5, so 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		return dp2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dp2px(context, dpValue);
	}

	/**
	 * dp转px，使用系统的屏幕密度
	 */
	public static int dpToPx(float dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dipToPx(float dpValue) {
		return dpToPx(dpValue);
	}
}
