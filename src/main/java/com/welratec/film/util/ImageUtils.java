/*
 * Decodes a base64 string into a Bitmap.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片转换工具类
 */
public class ImageUtils {

	/**
	 * base64字符串转图片
	 * 
	 * @return 图片，数据不对时为null
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		if (base64Data == null) {
			return null;
		}
		try {
			// Malformed base64 throws IllegalArgumentException, which is caught and gives null;
			// valid base64 of non-image bytes makes decodeByteArray return null.
			byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
