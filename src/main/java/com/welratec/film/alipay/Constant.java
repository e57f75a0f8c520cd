/*
 * Holds the payment service address as one static string.
 */
package com.welratec.film.alipay;

public class Constant {

	// 支付宝服务地址
	public static final String server_url = "https://msp.alipay.com/x.htm";
	
}
