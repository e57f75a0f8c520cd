/*
 * Passes device id requests to DeviceInfo.getDeviceId, which caches its result.
 */
package com.welratec.film.util;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceUtil {

	/**
	 * 设备号
	 */
	public static String getDeviceId(Context context) {
		return DeviceInfo.getDeviceId(context);
	}
}
