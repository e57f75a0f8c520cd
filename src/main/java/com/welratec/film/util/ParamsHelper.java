/*
 * Builds request parameters and a signature over them: initCommenParams adds fixed key, format,
 * platform and source values to a loopj RequestParams, getConsumeDetail makes a plain map of the
 * user id plus both keys, and getInterfSign hashes such a map.
 */
package com.welratec.film.util;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ParamsHelper {
	public static final String KEY = "YOUR_APP_KEY";
	public static final String PRIVATEKEY = "YOUR_PRIVATE_KEY";
	private final static String USER_ID = "userId";

	public static void initCommenParams(RequestParams params) {
		params.put("key", KEY);
		params.put("filetype", "json");// 返回原始数据格式	
		params.put("platform", "spiderfilm");//版本信息（自定义信息）
		params.put("source", "film");//来源
		params.put("privateKey", PRIVATEKEY);
	}

	/**
	 * Sorts the keys, then joins each key and its value with no separator, skipping empty values
	 * and the sign key; {b=2, a=1, sign=x} hashes "a1b2". An empty map hashes PRIVATEKEY alone.
	 * The result is uppercased.
	 */
	public static String getInterfSign(Map<String, String> map) {
		String signBuilt = "";
		if (map.size() < 1) {
			signBuilt = MD5Util.getMd5(PRIVATEKEY).toUpperCase();
		} else {
			Object[] array = map.keySet().toArray();
			Arrays.sort(array);// sort
			StringBuilder sb = new StringBuilder();// 用来存储签名字符串
			for (Object object : array) {
				String param = map.get(object);

				if (TextUtils.isEmpty(param)) {
					continue;
				}

				if (object.toString().equals("sign")) {
					continue;
				}
				sb.append(object).append(param);
			}

			// 得到参数数组时，进行散列加密
			String md5 = MD5Util.getMd5(sb.toString()).toUpperCase();// MD5

			signBuilt = md5;

		}

		return signBuilt;
	}

	public static Map<String, String> getConsumeDetail(String userId) {

		Map<String, String> params = new HashMap<>();
		params.put(USER_ID, userId);
		params.put("key", KEY);
		params.put("privateKey", PRIVATEKEY);
		return params;
	}
}
