/*
 * Lazily builds four universal-image-loader option sets and keeps them in static fields, so each
 * getter builds its set on the first call and returns that same instance afterwards. All four sets
 * cache in memory and on disk, respect EXIF orientation and decode as RGB_565. The home set also
 * decodes to the exact view size. The two avatar sets are made by buildHeadOptions and differ only
 * in their placeholder drawable.
 */
package com.welratec.film.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.welratec.film.R;

/**
 * universal-image-loader 的显示参数
 */
public class DisplayImageOptionsUtil {

	/**
	 * Each field stays null until its getter first runs, and is never reset after that.
	 */
	private static DisplayImageOptions imageOptions;
	private static DisplayImageOptions homeImageOptions;
	private static DisplayImageOptions boyOptions;
	private static DisplayImageOptions girlOptions;

	/**
	 * 普通图片：内存与磁盘缓存，RGB_565解码
	 */
	public static DisplayImageOptions getImageOptions() {
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return imageOptions;
	}

	/**
	 * 头像：加载中、失败或地址为空时显示对应性别的默认头像
	 * 
	 * @param sex
	 *            "f"为女，其他为男
	 */
	public static DisplayImageOptions getImageOptions(String sex) {
		// Only the exact lowercase "f" selects the girl set; null, "F", "m" or any other value
		// falls through to the boy set.
		if ("f".equals(sex)) {
			if (girlOptions == null) {
				girlOptions = buildHeadOptions(R.drawable.head_for_gril);
			}
			return girlOptions;
		}
		if (boyOptions == null) {
			boyOptions = buildHeadOptions(R.drawable.head_for_boy);
		}
		return boyOptions;
	}

	/**
	 * 首页大图：按控件大小缩放解码
	 */
	public static DisplayImageOptions getHomeImageOptions() {
		if (homeImageOptions == null) {
			homeImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return homeImageOptions;
	}

	/**
	 * Builds a fresh options object on each call; the callers keep the result in the matching
	 * sex-specific field.
	 */
	private static DisplayImageOptions buildHeadOptions(int defaultHead) {
		return new DisplayImageOptions.Builder().showImageOnLoading(defaultHead).showImageForEmptyUri(defaultHead)
				.showImageOnFail(defaultHead).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
