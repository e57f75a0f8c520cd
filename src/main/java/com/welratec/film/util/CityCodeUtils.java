/*
 * Turns a city name into its code: StringUtil.formatCity strips the suffix and PingYinUtil spells
 * the rest; empty input gives "".
 */
package com.welratec.film.util;

import android.text.TextUtils;

/**
 * 城市代码：去掉"市"后的城市名的拼音，如"上海市" -> "shanghai"
 */
public class CityCodeUtils {

	public static String getCityCode(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			return "";
		}
		return PingYinUtil.converterToSpell(StringUtil.formatCity(cityName));
	}
}
