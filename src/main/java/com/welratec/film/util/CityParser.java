/*
 * Parses cached JSON into the given class with fastjson, returning null for empty input or any
 * parse error, so callers need only one null check.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * 解析本地缓存的JSON数据
 */
public class CityParser {

	/**
	 * @return 解析出的对象，json为空或格式不对时为null
	 */
	public static Object parseObject(String json, Class<?> clazz) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}
}
