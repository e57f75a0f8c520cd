package com.welratec.film.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用数据对象：以键值对保存一条数据（旧接口解析的结果）
 *
 * A value is a String, a nested BaseBean, a List of BaseBean, or whatever a caller sets.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String, Object> data = new HashMap<String, Object>();

	/**
	 * 取值，没有时返回null
	 */
	public Object get(String key) {
		return data.get(key);
	}

	/**
	 * 取字符串值，没有时返回空字符串
	 */
	public String getStr(String key) {
		Object value = data.get(key);
		return value == null ? "" : String.valueOf(value);
	}

	/**
	 * 取整数值，没有或不是整数时返回-1
	 */
	public int getInt(String key) {
		try {
			return Integer.parseInt(getStr(key).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * 存值
	 */
	public BaseBean set(String key, Object value) {
		data.put(key, value);
		return this;
	}

	public boolean containsKey(String key) {
		return data.containsKey(key);
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
