package com.welratec.film.alipay;

import android.app.Activity;

/**
 * 检测安全支付服务（替身）
 * Stands in for the check that the Alipay secure-pay plugin is installed. The stand-in payer
 * (MobileSecurePayer) runs in process, so the service always counts as present.
 */
public class MobileSecurePayHelper {

	private Activity mContext;

	public MobileSecurePayHelper(Activity context) {
		this.mContext = context;
	}

	/**
	 * 检测安全支付服务是否可用
	 * 
	 * @return true-可用
	 */
	public boolean detectMobile_sp() {
		return mContext != null;
	}
}
