/*
 * Default payment callback whose hooks only write a debug log entry naming the hook with "no
 * overriding!". Real handling of success, cancel, failure, pending and the two web-return cases
 * comes only from a subclass that overrides them. No state is kept besides the log tag.
 */
package com.welratec.lib.pay;

import android.os.Handler;

import com.welratec.lib.log.Logger;

import java.io.Serializable;

public class SpiderPayCallbackCopy implements Serializable {

	/**
	 * Simple class name used as the log tag and inside each hook's bracketed prefix.
	 */
	private static final String TAG = SpiderPayCallbackCopy.class
			.getSimpleName();
	
	/**
	 * 支付回调 - 成功
	 */
	public void onSuccess(int type) {
		// A prefix such as "[SpiderPayCallbackCopy - onSuccess] " shows which hook ran under the
		// shared tag.
		String TMETHOD = "[" + TAG + " - onSuccess] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

	/**
	 * 支付回调 - 放弃支付
	 */
	public void onCancel(int type) {
		String TMETHOD = "[" + TAG + " - onCancel] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

	/**
	 * 支付回调 - 支付失败
	 */
	public void onFailed(int type) {
		String TMETHOD = "[" + TAG + " - onFailed] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

	/**
	 * 支付回调 - 支付进行中
	 */
	public void onHolding(int type) {
		String TMETHOD = "[" + TAG + " - onHolding] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}
	
	/**
	 * The Handler and both strings are ignored by this base version.
	 */
	public void onCmbWebBack(Handler handler, String s1, String s2) {
		String TMETHOD = "[" + TAG + " - onCmbWebBack] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}
	
	public void onCmbWebDebitBack(Handler handler, String s1, String s2) {
		String TMETHOD = "[" + TAG + " - onCmbWebDebitBack] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

}
