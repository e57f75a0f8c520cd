/*
 * Runs one blocking request to the address from ConfigUtil.getUrl. It returns the response body as
 * UTF-8 text, or "" for any HTTP status of 400 or above and for any exception, which is logged.
 */
package com.welratec.film.weibo;

import com.welratec.film.util.ConfigUtil;
import com.welratec.lib.logger.SpiderLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的HTTP(S)请求，须在子线程中调用
 */
public class HttpsUtil {

	private static final String TAG = "HttpsUtil";

	/**
	 * 发送请求并返回响应内容
	 * 
	 * @param url
	 *            请求地址，参数在地址中；没有协议头的接口名加上基础地址
	 * @param method
	 *            "GET"时发GET请求，其他（如""）发POST请求
	 * @return 响应内容，请求失败时为""
	 */
	public static String HttpsPost(String url, String method) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(ConfigUtil.getUrl(url)).openConnection();
			// Connecting and reading each wait at most 15 s, so one call can block for longer than
			// 15 s in total.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if ("GET".equalsIgnoreCase(method)) {
				conn.setRequestMethod("GET");
			} else {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Opening and closing the stream with nothing written sends a POST with an empty
				// body.
				OutputStream out = conn.getOutputStream();
				out.close();
			}
			int code = conn.getResponseCode();
			// For error codes the error stream is read to its end, but its text is thrown away at
			// the return.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				return "";
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return code >= 400 ? "" : new String(bytes.toByteArray(), "UTF-8");
		} catch (Exception e) {
			SpiderLogger.getLogger().e(TAG, e.toString());
			return "";
		} finally {
			if (conn != null) {
				// Runs on every return path, including the early "" returns.
				conn.disconnect();
			}
		}
	}
}
