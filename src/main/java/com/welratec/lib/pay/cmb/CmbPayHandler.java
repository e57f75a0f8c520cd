/*
 * Deprecated serializable handler whose two hooks, finishAty and goBackWeb, only log that they
 * were not overridden.
 */
package com.welratec.lib.pay.cmb;

import com.welratec.lib.log.Logger;

import java.io.Serializable;

@Deprecated
public class CmbPayHandler implements Serializable {

	private static final String TAG = CmbPayHandler.class.getSimpleName();

	public void finishAty() {
		String TMETHOD = "[" + TAG + " - finishAty] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

	public void goBackWeb() {
		String TMETHOD = "[" + TAG + " - goBackWeb] ";
		Logger.getInstance().debug(TAG, TMETHOD + "no overriding!");
	}

}
