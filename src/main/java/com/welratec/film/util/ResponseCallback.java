package com.welratec.film.util;

/**
 * 接口回调：把返回的JSON解析为构造时给出的类型，交给onSuccess(int, Object)
 */
public class ResponseCallback extends FastJsonTextHttpRespons<Object> {

	@SuppressWarnings("unchecked")
	public ResponseCallback(Class<?> clazz) {
		super((Class<Object>) clazz);
	}

	@Override
	public void onSuccess(int statusCode, Object result) {
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
	}
}
