/*
 * Returns the text as given, untrimmed, or "不限" when it is empty or the word null in any letter
 * case.
 */
package com.welratec.film.util;

/**
 * 限用条件等文字的显示格式
 */
public class TextFormatUtils {

	/**
	 * 空、"null"时显示"不限"，否则原样显示
	 */
	public static String format(String text) {
		if (StringUtil.isEmpty(text) || "null".equalsIgnoreCase(text.trim())) {
			return "不限";
		}
		return text;
	}
}
