package com.welratec.film.util;

import android.graphics.Bitmap;

import com.welratec.lib.bitmap.BitmapUtils;

/**
 * 图片模糊处理
 */
public class FastBlur {

	/**
	 * @param sentBitmap
	 *            原图
	 * @param radius
	 *            模糊半径（像素）
	 * @param canReuseInBitmap
	 *            true时在原图上修改，否则在副本上处理
	 * @return 模糊后的图片，原图为null时为null
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		return BitmapUtils.blur(sentBitmap, radius, canReuseInBitmap);
	}
}
