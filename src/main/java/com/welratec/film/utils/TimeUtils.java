/*
 * Normalizes clock-time strings to HH:mm for display.
 */
package com.welratec.film.utils;

import android.text.TextUtils;

/**
 * 时间格式
 */
public class TimeUtils {

	/**
	 * 把"HHmm"、"HH:mm"或"HH:mm:ss"格式的时间统一为"HH:mm"，其他格式原样返回，null时为""
	 */
	public static String formatTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		String t = time.trim();
		// Four digits are read as HHmm without any range check, so "0930" gives "09:30".
		if (t.matches("\\d{4}")) {
			return t.substring(0, 2) + ":" + t.substring(2);
		}
		if (t.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
			String[] parts = t.split(":");
			// Seconds are dropped and a one-digit hour is padded, so "9:05:30" gives "09:05".
			return (parts[0].length() == 1 ? "0" + parts[0] : parts[0]) + ":" + parts[1];
		}
		return t;
	}
}
