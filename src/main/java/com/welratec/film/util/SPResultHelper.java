/*
 * Counts a result as successful only when it is non-null and getResult() equals "0".
 */
package com.welratec.film.util;

import com.welratec.film.entity.BaseEntity;

public class SPResultHelper {

	private static final String TAG = "SPResultHelper";

	public static boolean isSuccess(BaseEntity result) {
		return result == null ? false : "0".equals(result.getResult()) ? true : false;
	}
}
