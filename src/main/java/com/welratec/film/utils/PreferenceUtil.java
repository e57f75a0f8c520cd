package com.welratec.film.utils;

import android.content.Context;

/**
 * 简单的字符串设置，保存在SharedPreferences中
 */
public class PreferenceUtil {

	private static final String PREFS_NAME = "app_setting";

	/**
	 * @return 保存的值，没有时为""
	 */
	public static String getString(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
