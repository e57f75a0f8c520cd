/*
 * Aliases that both return the one cached instance from DisplayImageOptionsUtil, so any change
 * there applies to every caller here.
 */
package com.welratec.film.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * universal-image-loader 的显示参数
 */
public class ImageOptions {

	/**
	 * 内存与磁盘缓存，RGB_565解码，同DisplayImageOptionsUtil.getImageOptions()
	 */
	public static DisplayImageOptions getDisplayOptions() {
		return DisplayImageOptionsUtil.getImageOptions();
	}

	public static DisplayImageOptions getDefaultOptions() {
		return getDisplayOptions();
	}
}
