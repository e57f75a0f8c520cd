/*
 * Wraps one static AndroidHttpClient shared by all Server instances, built with a fixed user agent
 * and the proxy from MainApplication. executeHttpRequest closes expired connections and runs the
 * request; on any exception it aborts the request and replaces the client unless another call
 * created one since this call began. The byte-array overload adds status checks and gzip handling.
 * requestJsonResponse and requestBitmap go through sendHttpRequestToServer, which builds a GET or
 * POST and returns the body bytes.
 */
package com.welratec.film.core;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;

import com.welratec.film.application.MainApplication;
import com.welratec.film.util.ConfigUtil;

/**
 * 网络连接辅助处理类，处理了包括连接设置，代理设置etc
 *
 */
public class Server {

	private static final String User_Agent = "Mozilla/5.0 AppleWebKit/530.17(KHTML,like Gecko) Version/4.0 Mobile Safari/530.17";
	private static Server s_instance = null;
	/**
	 * Static, so only the first Server constructed creates a client; resetHttpClient and failed
	 * requests replace it for every instance.
	 */
	private static AndroidHttpClient m_HttpClient = null;
	/**
	 * Set by createHttpClient and cleared at the start of each executeHttpRequest; a failing call
	 * rebuilds only while it is still false, so failures that follow a fresh rebuild do not close
	 * the new client again.
	 */
	private static boolean isNewClient = false; // 是否是新建的客户端
	private static final int RETRY_COUNT = 2;

	public Server() {
		if (m_HttpClient == null) {
			m_HttpClient = createHttpClient();
		}
	}

	/**
	 * 返回单例对象
	 */
	public static Server getInstance() {
		if (s_instance == null) {
			s_instance = new Server();
		}
		return s_instance;
	}

	/**
	 * If close throws, the exception is printed and the old client reference stays in place.
	 */
	public void resetHttpClient() {
		synchronized (this) {
			try {
				m_HttpClient.close();
				m_HttpClient = createHttpClient();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	// 线程中，对于同一个httpclient,如果同时执行或者执行时间超时会抛出异常
	public HttpResponse executeHttpRequest(HttpRequestBase httpRequest)
			throws Exception {
		try {
			m_HttpClient.getConnectionManager().closeExpiredConnections();
			isNewClient = false;
			return m_HttpClient.execute(httpRequest);
		} catch (Exception e) {
			e.printStackTrace();
			httpRequest.abort();

			synchronized (this) {
				if (!isNewClient) {
					m_HttpClient.close();
					m_HttpClient = createHttpClient();
				}
			}
			// The original exception is rethrown after cleanup, so callers still see the failure.
			throw e;
		}
	}

	/**
	 * 获得响应内容流，服务端用gzip压缩时返回解压流，否则返回原始流
	 * 
	 * @param entity
	 * @return
	 * @throws IOException
	 */
	public static InputStream getUngzippedContent(HttpEntity entity)
			throws IOException {

		InputStream responseStream = entity.getContent();
		if (responseStream == null)
			return responseStream;
		Header header = entity.getContentEncoding();
		if (header == null)
			return responseStream;
		String contentEncoding = header.getValue();
		if (contentEncoding == null){
			return responseStream;			
		}
		// Any encoding value containing gzip, such as x-gzip, is wrapped; other encodings come
		// back as the raw stream.
		if (contentEncoding.contains("gzip"))
			responseStream = new GZIPInputStream(responseStream);
		return responseStream;

	}

	// 需要 AndroidManifest.xml ==> <uses-permission
	// android:name="android.permission.INTERNET" />
	public byte[] executeHttpRequest(HttpRequestBase httpRequest,
			String aEncoded) throws IOException, Exception {

		// A 200 response is read fully in 4096-byte chunks from the raw or decompressed stream;
		// every other status consumes the entity and throws IOException, for example with the
		// message statuCode:404.
		HttpResponse aHttpResponse = executeHttpRequest(httpRequest);
		if (aHttpResponse == null) {
			return null;
		}

		int statuCode = aHttpResponse.getStatusLine().getStatusCode();
		switch (statuCode) {
		case HttpStatus.SC_OK:
			HttpEntity aEntity = aHttpResponse.getEntity();
			InputStream in = getUngzippedContent(aEntity);
			ByteArrayOutputStream baos = null;
			byte[] buf = new byte[4096];
			try {
			if (in instanceof GZIPInputStream) {
				GZIPInputStream gzin = (GZIPInputStream) in;
				baos = new ByteArrayOutputStream();
				while (true) {
					int len = gzin.read(buf, 0, buf.length);
					if (len == -1) {
						break;
					}
					baos.write(buf, 0, len);
				}
				byte[] bytes = baos.toByteArray();
				baos.close();
				gzin.close();
				return bytes;
			} else {
				DataInputStream dis = new DataInputStream(in);
				baos = new ByteArrayOutputStream();
				while (true) {
					int len = dis.read(buf);
					if (len == -1) {
						break;
					}
					baos.write(buf, 0, len);
				}
				byte[] bytes = baos.toByteArray();
				baos.close();
				dis.close();

				return bytes;
			}
			} catch (IOException e) {
				httpRequest.abort();
				try {
					in.close();
				} catch (IOException ignored) {
				}
				throw e;
			}
		// These listed codes and the default branch behave identically.
		case HttpStatus.SC_BAD_REQUEST:
		case HttpStatus.SC_UNAUTHORIZED:
		case HttpStatus.SC_NOT_FOUND:
		case HttpStatus.SC_INTERNAL_SERVER_ERROR:
			aHttpResponse.getEntity().consumeContent();
			throw new IOException("statuCode:" + statuCode);
		default:
			aHttpResponse.getEntity().consumeContent();
			throw new IOException("statuCode:" + statuCode);
		}
	}

	public HttpGet createHttpGet(String sURL) {
		HttpGet httpRequest = new HttpGet(ConfigUtil.getUrl(sURL));
		// Asks for gzip, which executeHttpRequest(request, encoding) decompresses when the
		// response says so.
		httpRequest.addHeader("Accept-Encoding", "gzip");
		return httpRequest;
	}

	/**
	 * Form-encodes the pairs with non-null values as UTF-8; with no pairs the body is an empty
	 * form.
	 */
	public HttpPost createHttpPost(String sURL,
			NameValuePair... nameValuePairs) {
		HttpPost httpRequest = new HttpPost(ConfigUtil.getUrl(sURL));

		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					stripNulls(nameValuePairs), HTTP.UTF_8);
			httpRequest.setEntity(entity);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(
					"Unable to encode http parameters.");
		}
		return httpRequest;
	}

	private byte[] sendHttpRequestToServer(String aURL, boolean aIsPost,
			Map<String, String> aPostHead, String aPostBody, int aRetry)
			throws IOException, Exception {

		byte[] rtn = null;
		// For a POST, a non-empty aPostBody replaces the empty form entity as UTF-8 text; a GET
		// goes through createHttpGet and so requests gzip.
		if (aIsPost) {
			HttpPost httpPost = createHttpPost(aURL);
			if (!TextUtils.isEmpty(aPostBody)) {
				httpPost.setEntity(new StringEntity(aPostBody, HTTP.UTF_8));
			}
			rtn = executeHttpRequest(httpPost, null);
		} else {
			HttpGet httpGet = createHttpGet(aURL);
			rtn = executeHttpRequest(httpGet, null);
		}
		return rtn;
	}

	public String requestJsonResponse(String aURL, boolean aIsPost,
			String aPostBody) throws IOException, Exception {
		// A null or empty URL returns null without a request; a null or zero-length body also
		// gives null, otherwise the bytes are decoded as UTF-8.
		if (TextUtils.isEmpty(aURL)) {
			return null;
		}

		byte[] getByteArray = sendHttpRequestToServer(aURL, aIsPost, null,
				aPostBody, RETRY_COUNT);
		String jsonString = null;
		if (getByteArray != null && getByteArray.length != 0) {
			jsonString = new String(getByteArray, "UTF-8");
		}
		return jsonString;
	}

	/**
	 * Synchronized on this instance, so downloads through one Server run one at a time; every
	 * exception and every empty body becomes null.
	 */
	public synchronized byte[] requestBitmap(String aURL) {
		try {
			byte[] getByteArray = sendHttpRequestToServer(aURL, false, null,
					null, RETRY_COUNT);
			if (getByteArray != null && getByteArray.length != 0) {
				return getByteArray;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Drops pairs whose value is null; a null pair itself throws NullPointerException on getValue.
	 */
	private List<NameValuePair> stripNulls(NameValuePair... nameValuePairs) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (NameValuePair param : nameValuePairs) {
			if (param.getValue() != null) {
				params.add(param);
			}
		}
		return params;
	}

	/**
	 * Sets isNewClient so a request failing right after creation does not replace this client; a
	 * proxy from MainApplication, if any, becomes the default route for every request.
	 */
	private static final AndroidHttpClient createHttpClient() {
		AndroidHttpClient aHttpClient = AndroidHttpClient
				.newInstance(User_Agent);
		isNewClient = true;
		HttpHost aProxy = MainApplication.getHttpProxy();
		if (aProxy != null) {
			aHttpClient.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, aProxy);
		}
		return aHttpClient;
	}

}
