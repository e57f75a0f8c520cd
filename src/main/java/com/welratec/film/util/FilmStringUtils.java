/*
 * Single alias that forwards the blank-string check to StringUtil.isEmpty.
 */
package com.welratec.film.util;

/**
 * 字符串工具类
 */
public class FilmStringUtils {

	/**
	 * null、""或只有空白字符时为true
	 */
	public static boolean isEmpty(String str) {
		return StringUtil.isEmpty(str);
	}
}
