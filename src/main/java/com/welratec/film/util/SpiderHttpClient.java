package com.welratec.film.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 网络请求客户端：整个应用共用一个 AsyncHttpClient
 *
 * A url without a scheme is an interface name and is sent under the base address of
 * {@link ConfigUtil}; a full url is sent as it is.
 */
public class SpiderHttpClient {

	/** 连接与读取超时（毫秒） */
	private static final int TIME_OUT = 20 * 1000;

	private static AsyncHttpClient client = createClient();

	private static AsyncHttpClient createClient() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(TIME_OUT);
		asyncHttpClient.setMaxRetriesAndTimeout(0, TIME_OUT);
		return asyncHttpClient;
	}

	/**
	 * 得到接口的完整地址
	 */
	public static String getAbsoluteUrl(String url) {
		return ConfigUtil.getUrl(url);
	}

	public static RequestHandle get(Context context, String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return client.get(context, getAbsoluteUrl(url), params, responseHandler);
	}

	public static RequestHandle post(Context context, String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		return client.post(context, getAbsoluteUrl(url), params, responseHandler);
	}
}
