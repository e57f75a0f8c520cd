/*
 * Forwards login storage and the promotion-switch read to SharedPreferencesUtil.
 */
package com.welratec.film.util;

import android.content.Context;

/**
 * 本地设置，与SharedPreferencesUtil使用相同的文件和键
 */
public class PrefsUtil {

	/**
	 * 保存登录用户信息
	 */
	public static void saveLoginInfo(Context context, String userName, String userId, String imUserId, String password) {
		// Arguments pass through in the same order: name, user id, IM user id, password.
		SharedPreferencesUtil.setUserInfo(context, userName, userId, imUserId, password);
	}

	/**
	 * 推广统计开关，"on"为开
	 */
	public static String getCpaSwitch(Context context) {
		return SharedPreferencesUtil.getTalkingData(context);
	}
}
