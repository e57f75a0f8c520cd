/*
 * Null-tolerant string helpers for display text. Several methods only forward to another: isBlank
 * goes to isEmpty, toSafeString and safeString go to nullToEmpty, and formatText and
 * formatShowTime go to format. Emptiness checks go to StringUtil.isEmpty. The number formatters
 * parse with BigDecimal and return the input unchanged when it does not parse. getPriceArray and
 * getPrice work as a pair: the first splits a show time's price on commas, and the second picks
 * one semicolon-separated field out of one of those entries.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import com.welratec.film.entity.newshow.ShowMonthList;

import java.math.BigDecimal;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * null、""或只有空白字符时为true
	 */
	public static boolean isEmpty(String str) {
		return StringUtil.isEmpty(str);
	}

	public static boolean isBlank(String str) {
		return isEmpty(str);
	}

	/**
	 * null转为""
	 */
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static String toSafeString(String str) {
		return nullToEmpty(str);
	}

	public static String safeString(String str) {
		return nullToEmpty(str);
	}

	/**
	 * null或"null"转为""，其余去掉首尾空白
	 */
	public static String format(String str) {
		// The "null" check runs on the trimmed text, so " NULL " also gives "".
		if (str == null || "null".equalsIgnoreCase(str.trim())) {
			return "";
		}
		return str.trim();
	}

	public static String formatText(String str) {
		return format(str);
	}

	/**
	 * 演出时间描述，空时为""
	 */
	public static String formatShowTime(String str) {
		return format(str);
	}

	/**
	 * 保留digits位小数（四舍五入），不是数字时原样返回
	 */
	public static String formatDecimal(int digits, String number) {
		if (isEmpty(number)) {
			return nullToEmpty(number);
		}
		try {
			// HALF_UP rounds halves away from zero, so digits 1 turns "2.45" into "2.5".
			// toPlainString keeps the padding zeros and avoids exponent form, so digits 2 turns
			// "3" into "3.00".
			return new BigDecimal(number.trim()).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return number;
		}
	}

	/**
	 * 价格去掉末尾多余的0，如"35.00" -> "35"，"35.50" -> "35.5"；空时为""，不是数字时原样返回
	 */
	public static String formatPrice(String price) {
		if (isEmpty(price)) {
			return "";
		}
		try {
			BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
			// A whole number such as "3500" strips to 35 with scale -2, and setScale(0) brings it
			// back to scale 0 with value 3500.
			if (value.scale() < 0) {
				value = value.setScale(0);
			}
			return value.toPlainString();
		} catch (Exception e) {
			return price;
		}
	}

	/**
	 * 场次的票价列表，各票价之间以","分隔，每个票价为"价格;单位;说明"
	 */
	public static String[] getPriceArray(ShowMonthList.ShowMonth.ShowDate.ShowTime showTime) {
		if (showTime == null || isEmpty(showTime.getPrice())) {
			return null;
		}
		// split drops trailing empty strings, so "a,b," gives two entries.
		return showTime.getPrice().split(",");
	}

	/**
	 * 取票价中第type个字段，字段以";"分隔，没有该字段时为""
	 */
	public static String getPrice(String priceStr, int type) {
		if (isEmpty(priceStr)) {
			return "";
		}
		// With "35;元;学生", type 0 gives "35" and type 2 gives "学生", while type 3 is out of range
		// and gives "". For "35;;" the trailing empties are dropped, so type 1 also gives "".
		String[] temp = priceStr.split(";");
		if (type < 0 || type >= temp.length) {
			return "";
		}
		return temp[type].trim();
	}

	/**
	 * 汉字转拼音
	 */
	public static String toPinyin(String str) {
		// TextUtils.isEmpty only tests for null or zero length, so a whitespace-only string still
		// reaches the converter.
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		return PingYinUtil.converterToSpell(str);
	}
}
