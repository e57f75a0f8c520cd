/*
 * Message codes offset from BASE_ID: RQF_PAY is 1, RQF_INSTALL_CHECK is 2.
 */
package com.welratec.film.alipay;

public final class AlixId {
	
	public static final int BASE_ID = 0;
	
	public static final int RQF_PAY		= BASE_ID + 1;
	
	public static final int RQF_INSTALL_CHECK	= BASE_ID + 2;
}
