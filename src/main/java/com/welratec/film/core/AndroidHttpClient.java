/*
 * Builds an Apache DefaultHttpClient for shared use across threads. newInstance sets the timeouts,
 * buffer size, redirect handling and User-Agent, registers http on port 80 and https on 443, and
 * backs them with a thread-safe connection manager. close shuts that manager down, and after that
 * the client cannot send requests.
 */
package com.welratec.film.core;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Server 使用的 HttpClient：线程安全的连接池，设置了超时和 User-Agent
 */
public final class AndroidHttpClient extends DefaultHttpClient {

	/** 连接与读取超时（毫秒） */
	private static final int SOCKET_OPERATION_TIMEOUT = 60 * 1000;

	private AndroidHttpClient(ClientConnectionManager manager, HttpParams params) {
		super(manager, params);
	}

	/**
	 * 新建一个客户端
	 *
	 * @param userAgent 请求头中的 User-Agent
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		HttpParams params = new BasicHttpParams();
		// With stale checking off, each request skips a check, but a pooled connection the server
		// has closed is only noticed when a request on it fails.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, SOCKET_OPERATION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// Redirects are not followed, so a 3xx reply reaches the caller unchanged.
		HttpClientParams.setRedirecting(params, false);
		HttpProtocolParams.setUserAgent(params, userAgent);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		return new AndroidHttpClient(manager, params);
	}

	/**
	 * 关闭客户端，释放连接
	 */
	public void close() {
		// Shutting down the manager closes every pooled connection, including those other threads
		// are using.
		getConnectionManager().shutdown();
	}
}
