package com.welratec.film.util;

import android.graphics.Bitmap;

/**
 * 图片压缩处理
 */
public class BitmapUtil {

	/**
	 * 图片像素数超过maxPixels时按比例缩小，并处理为圆角
	 * 
	 * @param maxPixels
	 *            图片最多的像素数（宽 x 高）
	 * @param bitmap
	 *            原图
	 * @param roundPx
	 *            圆角半径（像素）
	 * @return 处理后的图片，原图为null时为null
	 */
	public static Bitmap compressBitmap(int maxPixels, Bitmap bitmap, int roundPx) {
		return BitmapFillet.fillet(maxPixels, bitmap, roundPx);
	}
}
