/*
 * Saves bitmaps through FileUtil.savePhotoToSDCard and turns a null path into "", so callers can
 * test the result with isEmpty; imageDir is a default directory to pass as dir.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * 本地文件保存
 */
public class CrashReporter {

	/**
	 * 保存图片的目录
	 */
	public static String imageDir = Environment.getExternalStorageDirectory().getPath() + "/spider.cache/save/";

	/**
	 * 把图片以JPEG格式保存到dir目录下
	 * 
	 * @return 保存的文件路径，失败时为""
	 */
	public static String saveBitmap(String dir, String fileName, Bitmap bitmap) {
		String path = FileUtil.savePhotoToSDCard(dir, fileName, bitmap);
		return path == null ? "" : path;
	}
}
