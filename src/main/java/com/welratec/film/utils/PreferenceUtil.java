/*
 * Stores and reads string settings by key in the preferences that
 * SharePreferenceManager.getPreferences returns.
 */
package com.welratec.film.utils;

import android.content.Context;

import com.welratec.base.model.SharePreferenceManager;

/**
 * 简单的字符串设置，保存在应用设置（SharePreferenceManager）中
 */
public class PreferenceUtil {

	/**
	 * @return 保存的值，没有时为""
	 */
	public static String getString(Context context, String key) {
		return SharePreferenceManager.getPreferences(context).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously on the calling thread, and its success flag is ignored.
		SharePreferenceManager.getPreferences(context).edit().putString(key, value).commit();
	}
}
