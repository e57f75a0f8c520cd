/*
 * Keeps one BasicHandler in a static field, created by the first instance constructed and reused
 * by every later instance.
 */
package com.welratec.film.util;

import android.content.Context;
import android.os.Handler;

import com.welratec.film.core.BasicHandler;

public class OrdersHttpCallback {
	private static BasicHandler basicHandler;
	public static final int WHAT_TYPE = 8;

	public OrdersHttpCallback() {
		if (basicHandler == null) {
			basicHandler = new BasicHandler();
		}
	}

	public void requestOrderNums(Context context, Handler handler) {
	}
}
