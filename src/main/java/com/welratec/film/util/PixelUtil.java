/*
 * Converts sizes between dp, pixels and a 720-pixel-wide design scale; the dp-to-px methods
 * forward to DensityUtils.
 */
package com.welratec.film.util;

import android.app.Activity;
import android.content.Context;

/**
 * 像素转换工具类
 */
public class PixelUtil {

	/**
	 * 设计稿的宽度（像素），px2px按屏幕宽度与其的比例缩放
	 */
	private static final float DESIGN_WIDTH = 720f;

	/**
	 * dp转px，使用系统的屏幕密度
	 */
	public static int dp2px(float value) {
		return DensityUtils.dpToPx(value);
	}

	/**
	 * dp转px，使用系统的屏幕密度
	 */
	public static int dp2px(int value) {
		return dp2px((float) value);
	}

	/**
	 * dp转px，使用context的屏幕密度
	 */
	public static int dp2px(int value, Context context) {
		return DensityUtils.dp2px(context, value);
	}

	/**
	 * px转dp
	 */
	public static int px2dp(int value, Activity context) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for positive values: 100 px at density 3 is
		// 33.33 + 0.5, which becomes 33.
		return (int) (value / scale + 0.5f);
	}

	/**
	 * 把设计稿上的像素值按屏幕宽度缩放成本机的像素值
	 */
	public static int px2px(int value, Activity context) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// value*screenWidth is an int product before the float division. On a 1080-pixel-wide
		// screen, a design value of 100 becomes 100*1080/720 = 150.
		return (int) (value * screenWidth / DESIGN_WIDTH + 0.5f);
	}
}
