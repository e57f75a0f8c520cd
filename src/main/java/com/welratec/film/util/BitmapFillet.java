/*
 * Rounds the corners of a bitmap, first shrinking it if it has more pixels than allowed. fillet
 * draws into a new ARGB_8888 bitmap and does not draw on the input.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片圆角处理
 */
public class BitmapFillet {

	/**
	 * 图片像素数超过maxPixels时按比例缩小，再把四个角处理为圆角
	 * 
	 * @param maxPixels
	 *            图片最多的像素数（宽 x 高）
	 * @param bitmap
	 *            原图
	 * @param roundPx
	 *            圆角半径（像素）
	 * @return 处理后的图片，原图为null时为null
	 */
	public static Bitmap fillet(int maxPixels, Bitmap bitmap, int roundPx) {
		if (bitmap == null) {
			return null;
		}
		Bitmap source = limitPixels(maxPixels, bitmap);
		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, width, height);
		canvas.drawARGB(0, 0, 0, 0);
		// The opaque rounded rectangle is a mask: with SRC_IN the next draw keeps image pixels
		// only where this shape was painted, and the corners stay transparent.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, rect, rect, paint);
		return output;
	}

	/**
	 * 像素数超过maxPixels时按比例缩小
	 */
	static Bitmap limitPixels(int maxPixels, Bitmap bitmap) {
		// Computed in long, so a very large width × height does not overflow int.
		long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
		if (maxPixels <= 0 || pixels <= maxPixels) {
			return bitmap;
		}
		// The square root shrinks each side by the same factor so the area meets the limit:
		// 2000×1000 with maxPixels 500000 gives scale sqrt(0.25) = 0.5, hence 1000×500.
		double scale = Math.sqrt((double) maxPixels / pixels);
		// Truncation can make a thin side 0; the floor of 1 keeps createScaledBitmap from getting
		// a zero size.
		int width = Math.max(1, (int) (bitmap.getWidth() * scale));
		int height = Math.max(1, (int) (bitmap.getHeight() * scale));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
