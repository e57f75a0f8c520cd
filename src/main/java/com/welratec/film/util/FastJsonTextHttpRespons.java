package com.welratec.film.util;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 网络请求回调：把返回的文本用 fastjson 解析为 T
 *
 * A body that parses goes to {@link #onSuccess(int, Object)}; a body that does not parse, and
 * every HTTP failure, goes to {@link #onFailure(int, Throwable, String)} with the raw text, which
 * by default hands on to {@link #onFailure(int, Throwable)}.
 *
 * @param <T> 返回数据的类型（实体类、String 或 JSONObject）
 */
public class FastJsonTextHttpRespons<T> extends TextHttpResponseHandler {

	private Class<T> clazz;

	public FastJsonTextHttpRespons(Class<T> clazz) {
		super();
		this.clazz = clazz;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		T object;
		try {
			object = JSON.parseObject(responseString, clazz);
		} catch (Exception e) {
			// 返回的不是可解析的json
			onFailure(statusCode, e, responseString);
			return;
		}
		onSuccess(statusCode, object);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onFailure(statusCode, throwable, responseString);
	}

	/**
	 * 请求成功并解析完成
	 *
	 * @param statusCode http状态码
	 * @param object 解析得到的对象
	 */
	public void onSuccess(int statusCode, T object) {
	}

	/**
	 * 请求失败或返回内容无法解析
	 *
	 * @param statusCode http状态码（连接失败时为0）
	 * @param e 异常
	 * @param responseString 返回的原始文本
	 */
	public void onFailure(int statusCode, Throwable e, String responseString) {
		onFailure(statusCode, e);
	}

	/**
	 * 请求失败
	 *
	 * @param statusCode http状态码（连接失败时为0）
	 * @param e 异常
	 */
	public void onFailure(int statusCode, Throwable e) {
	}
}
