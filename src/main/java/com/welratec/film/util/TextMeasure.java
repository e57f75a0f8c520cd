/*
 * Measures text with a Paint so that views can size and position what they draw.
 */
package com.welratec.film.util;

import android.graphics.Paint;

/**
 * 文字尺寸测量
 */
public class TextMeasure {

	/**
	 * 文字宽度
	 */
	public static float getTextWidth(Paint paint, String text) {
		if (text == null) {
			return 0;
		}
		return paint.measureText(text);
	}

	/**
	 * 文字高度（descent - ascent）
	 */
	public static float getTextHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// ascent is negative and descent positive, so ascent -30 with descent 8 gives a height of
		// 38.
		return fm.descent - fm.ascent;
	}

	/**
	 * 从文字顶部到基线的距离，文字顶部对齐y时在y + baseline处绘制
	 */
	public static float getBaseline(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Negating ascent gives the positive distance, which is 30 in that example.
		return -fm.ascent;
	}
}
