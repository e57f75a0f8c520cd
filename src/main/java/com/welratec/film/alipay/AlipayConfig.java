/*
 * Holds static payment settings as compile-time constants: the plugin APK file name, partner and
 * seller identifiers, and two RSA key strings.
 */
package com.welratec.film.alipay;

public class AlipayConfig {

	public static final String ALIPAY_PLUGIN_NAME = "Alipay_msp_online.apk";

	/**
	 * 合作身份者id
	 */
	public static final String PARTNER = "YOUR_PARTNER_ID";
	public static final String SELLER = "seller@merchant.example";

	/**
	 * 支付宝公钥
	 */
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCVneiPlu0kPIsMT1VReiC8JB4FIrWz2deJnPXM/VmHL/+tC/sJxq/vGJeMnKO2p8SoG/uM28/CVT59m7YVvrsM0PrAWpim2pEMYUX1l9yTBOly/VjBpA3oS/1FG0t0rXtHtqHbHZaMVWmj5VYM+gltEY9y8k3qxNyoB43y0QB4GwIDAQAB";
	/**
	 * 商户私钥
	 */
	
	public static final String RSA_PRIVATE = "";
}
