package com.welratec.film.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝安全支付调用（替身）
 * Stands in for the Alipay secure-pay service call. No payment service is reached from this
 * build: every pay request is answered "not paid" (user cancelled) through the caller's handler.
 */
public class MobileSecurePayer {

	/** 支付宝返回的“未支付/用户取消”结果 */
	public static final String RESULT_NOT_PAID = "resultStatus={6001};memo={支付未完成};result={}";

	/**
	 * 发起支付
	 * 
	 * @param strOrderInfo 订单信息
	 * @param callback 接收支付结果的handler
	 * @param myWhat 结果消息的what
	 * @param activity 调用页面
	 * @return true-请求已发出
	 */
	public boolean pay(final String strOrderInfo, final Handler callback,
			final int myWhat, final Activity activity) {
		if (callback == null) {
			return false;
		}
		Message msg = callback.obtainMessage(myWhat, RESULT_NOT_PAID);
		callback.sendMessage(msg);
		return true;
	}
}
