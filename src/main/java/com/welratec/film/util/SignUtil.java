package com.welratec.film.util;

/**
 * 请求签名：签名串的MD5
 */
public class SignUtil {

	/**
	 * @param content
	 *            参与签名的字符串（参数值 + key + secret）
	 * @return 32位小写十六进制MD5
	 */
	public static String sign(String content) {
		return MD5Util.getMd5(content);
	}
}
