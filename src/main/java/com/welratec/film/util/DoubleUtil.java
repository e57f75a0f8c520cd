/*
 * Parses and rounds numbers, and returns the input or zero instead of throwing when a string is
 * not a number.
 */
package com.welratec.film.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字转换、保留小数工具类
 */
public class DoubleUtil {

	/**
	 * 按BigDecimal的舍入方式保留scale位小数
	 * 
	 * @param value
	 * @param scale
	 *            小数位数
	 * @param roundingMode
	 *            BigDecimal.ROUND_xxx
	 */
	public static double round(double value, int scale, int roundingMode) {
		// Going through Double.toString keeps the short decimal form, so 2.675 stays 2.675 rather
		// than its binary expansion 2.67499999..., and rounding HALF_UP to 2 places gives 2.68.
		BigDecimal bd = new BigDecimal(Double.toString(value));
		return bd.setScale(scale, roundingMode).doubleValue();
	}

	/**
	 * 按pattern格式化数字字符串，如"#0.00"，不是数字时原样返回
	 */
	public static String round(String value, String pattern) {
		try {
			DecimalFormat format = new DecimalFormat(pattern);
			return format.format(new BigDecimal(value.trim()));
		} catch (Exception e) {
			return value;
		}
	}

	/**
	 * 字符串转float，不是数字时返回0
	 */
	public static float strToFloat(String value) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return 0f;
		}
	}

	/**
	 * 字符串转int，不是数字时返回0，带小数的取整数部分
	 */
	public static int strToInteger(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			try {
				// Reached when the integer parse fails. "3.9" gives 3 and "-3.9" gives -3,
				// truncating toward zero. "3000000000" saturates to Integer.MAX_VALUE. A null
				// value throws on trim in both tries and gives 0.
				return (int) Double.parseDouble(value.trim());
			} catch (Exception e1) {
				return 0;
			}
		}
	}
}
