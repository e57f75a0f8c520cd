/*
 * Reads and writes per-user local settings. Most methods forward to the matching
 * SharedPreferencesUtil method, but setCurrentChat writes directly to the "app_user" preferences
 * file under the key "current_chat".
 */
package com.welratec.film.util;

import android.content.Context;

/**
 * 用户相关的本地设置，与SharedPreferencesUtil使用相同的文件和键
 */
public class UserPrefs {

	public static String getUserId(Context context) {
		return SharedPreferencesUtil.getUserId(context);
	}

	public static double getLatitude(Context context) {
		return SharedPreferencesUtil.getLocationLatitude(context);
	}

	public static double getLongitude(Context context) {
		return SharedPreferencesUtil.getLocationLongitude(context);
	}

	/**
	 * 购票成功后保存的订单信息（JSON），没有时为null
	 */
	public static String getOrderInfo(Context context) {
		return SharedPreferencesUtil.getOrderInfo(context);
	}

	/**
	 * 某个约会申请最后一条私信的时间
	 */
	public static String getLastMessageTime(Context context, String dateApplyId) {
		// Values are stored per dateApplyId, so each date application keeps its own last-message
		// time, and saveLastMessageTime writes what this method reads.
		return SharedPreferencesUtil.getLastTimeForMsg(context, dateApplyId);
	}

	public static void saveLastMessageTime(Context context, String lastTime, String dateApplyId) {
		SharedPreferencesUtil.saveLastTimeForMsg(context, lastTime, dateApplyId);
	}

	/**
	 * 是否从约会私信页进入购票
	 */
	public static void setBuyFromPrivateMessage(Context context, boolean fromPrivateMessage) {
		SharedPreferencesUtil.saveSendBuyState(context, fromPrivateMessage);
	}

	/**
	 * 当前正在聊天的对象，""为没有
	 */
	public static void setCurrentChat(Context context, String chatId) {
		// commit writes synchronously on the calling thread and returns whether the write
		// succeeded; that result is ignored here.
		context.getSharedPreferences("app_user", Context.MODE_PRIVATE).edit().putString("current_chat", chatId)
				.commit();
	}
}
