/*
 * Non-generic subclass of FastJsonTextHttpRespons for callers that hold only a Class<?>.
 */
package com.welratec.film.util;

/**
 * 接口回调：把返回的JSON解析为构造时给出的类型，交给onSuccess(int, Object)
 */
public class HttpCallback extends FastJsonTextHttpRespons<Object> {

	@SuppressWarnings("unchecked")
	public HttpCallback(Class<?> clazz) {
		super((Class<Object>) clazz);
	}
}
