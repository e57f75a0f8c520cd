package com.welratec.film.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * universal-image-loader 的显示参数
 */
public class ImageOptions {

	private static DisplayImageOptions displayOptions;

	/**
	 * 内存与磁盘缓存，RGB_565解码
	 */
	public static DisplayImageOptions getDisplayOptions() {
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return displayOptions;
	}

	public static DisplayImageOptions getDefaultOptions() {
		return getDisplayOptions();
	}
}
