/*
 * Fetches a URL and hands the parsed JSON to a DefaultJSONData callback, reporting the outcome as
 * a ResponseState. getInstance lazily creates one instance, which owns a Server whose HTTP client
 * is static and therefore shared. requestToParse runs createHttpGet, execute and parseResponse in
 * that order, then dispatches to the parse overload for an object or an array. Two static helpers
 * report network availability and whether the GPS provider is enabled.
 */
package com.welratec.film.core;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.welratec.film.util.ConfigUtil;

/**
 * 网络连接工具，完成连接和解析服务器数据
 *
 */
public class NetWorkTools {

	/**
	 * NORMAL on success, ERROR for no response or a non-200 status, ERROR_SERVER when the top
	 * value is neither object nor array, ERROR_PARSE when reading, parsing or the callback throws.
	 */
	public static enum ResponseState {//连接服务器响应状态
		NORMAL, ERROR, ERROR_SERVER, ERROR_PARSE
	}
	
	private Server mServer = null;
	private static NetWorkTools netWorkTools = null;

	private NetWorkTools() {
		mServer = new Server();
	}
	
	public static NetWorkTools getInstance() {
		if(netWorkTools == null) {
			netWorkTools = new NetWorkTools();
		}
		return netWorkTools;
	}

	/**
	 * 
	 * @param aURL
	 * @param data
	 * @return  服务器连接响应状态
	 */
	public ResponseState requestToParse(String aURL, DefaultJSONData data) {
		ResponseState responseState = ResponseState.NORMAL;
		ResponseState eResponseState = ResponseState.NORMAL;

		HttpGet httpGet = createHttpGet(aURL);
		HttpResponse response = execute(httpGet);

		// A null response means execute already caught an exception and aborted the request.
		if (response == null
				|| response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			eResponseState = ResponseState.ERROR;
			httpGet.abort();
		}

		if (eResponseState == ResponseState.NORMAL) {
			try {
				// Trims the body and removes CRLF pairs before tokenizing; a body of [1,2]
				// followed by CRLF becomes [1,2], tokenizes as a JSONArray and goes to
				// parse(JSONArray).
				Object o = parseResponse(EntityUtils.toString(
						response.getEntity()).trim().replaceAll("\r\n", "")
						.toString());
				if (o instanceof JSONObject) {
					data.parse((JSONObject) o);
				} else if (o instanceof JSONArray) {
					data.parse((JSONArray) o);
				} else {
					// A bare string, number, boolean or null as the top value ends up here.
					eResponseState= ResponseState.ERROR_SERVER;
				}
			} catch (Exception e) {
				e.printStackTrace();
				eResponseState= ResponseState.ERROR_PARSE;
			}
		}

		responseState = eResponseState;
		return responseState;
	}

	/**
	 * Reads only the first JSON value, so trailing text is not checked; an empty body throws
	 * JSONException, which requestToParse reports as ERROR_PARSE.
	 */
	protected Object parseResponse(String response) throws JSONException {
		Object object = null;
		JSONTokener jsonTokener = new JSONTokener(response);
		object = jsonTokener.nextValue();
		return object;
	}

	/**
	 * Turns any failure into a null return after aborting the request, so callers test for null
	 * instead of catching.
	 */
	private HttpResponse execute(HttpGet httpGet) {
		HttpResponse response = null;
		try {
			response = mServer.executeHttpRequest(httpGet);
		} catch (IOException e) {
			httpGet.abort();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			httpGet.abort();
		} 
		return response;
	}

	private HttpGet createHttpGet(String url) {
		HttpGet httpGet = new HttpGet(ConfigUtil.getUrl(url));
		// Unlike Server.createHttpGet, this request does not ask for gzip.
		httpGet.setHeader("content_type", "text/xml");
		return httpGet;
	}
	/**
	 * 传入URL直接获取response 不用json解析
	 */
	public HttpResponse execute(String aURL) {
		HttpResponse response = null;
		HttpGet httpGet = new HttpGet(ConfigUtil.getUrl(aURL));
		httpGet.setHeader("content_type", "text/xml");
		try {
			response = mServer.executeHttpRequest(httpGet);
		} catch (IOException e) {
			httpGet.abort();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			httpGet.abort();
		}
		return response;
	}
	/**
	 * 判断是否存在可用的网络连接
	 */
	public static boolean isAccessNetwork(Context context){
		// True only when an active network exists and reports itself available.
		ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if ( cwjManager.getActiveNetworkInfo() != null && cwjManager.getActiveNetworkInfo().isAvailable()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 判断gps是否开启定位
	 */
	public static boolean isGPSEnabled(Context context){
		// Checks the GPS provider alone; other location providers are not considered.
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			return true;
		}else{
			return false;
		}
	}
}
