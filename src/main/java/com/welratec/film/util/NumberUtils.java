/*
 * Forwards to DoubleUtil.round, which rounds using the decimal string form of the value.
 */
package com.welratec.film.util;

/**
 * 数字工具类
 */
public class NumberUtils {

	/**
	 * 按BigDecimal的舍入方式保留scale位小数
	 */
	public static double round(double value, int scale, int roundingMode) {
		return DoubleUtil.round(value, scale, roundingMode);
	}
}
