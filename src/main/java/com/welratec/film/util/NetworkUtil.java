/*
 * Forwards the connectivity check to DeviceInfo.isNetAvailable.
 */
package com.welratec.film.util;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtil {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean isConnected(Context context) {
		return DeviceInfo.isNetAvailable(context);
	}
}
