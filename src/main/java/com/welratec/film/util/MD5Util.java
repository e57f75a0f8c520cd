package com.welratec.film.util;

import com.welratec.lib.common.Md5Util;

/**
 * MD5加密工具类，结果为32位小写十六进制字符串
 */
public class MD5Util {

	/**
	 * 对字符串进行MD5加密（UTF-8编码）
	 * 
	 * @param str
	 * @return 32位小写十六进制字符串，str为null时返回""
	 */
	public static String getMD5Encoding(String str) {
		return Md5Util.getMd5(str);
	}

	/**
	 * 对字符串进行MD5加密
	 * 
	 * @param str
	 * @return 32位小写十六进制字符串
	 */
	public static String getMd5(String str) {
		return getMD5Encoding(str);
	}
}
