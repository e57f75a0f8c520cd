package com.welratec.film.core;

import com.welratec.film.entity.BaseBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通用解析器：把服务器返回的json转为BaseBean
 *
 * An object becomes a BaseBean, an array a List of BaseBean (plain values in an array are kept
 * as Strings), a plain value its String text; null is left out. A top-level array is kept under
 * the key "list".
 */
public class BasicHandler implements DefaultJSONData, Serializable {
	private static final long serialVersionUID = 1L;

	private BaseBean map = new BaseBean();

	/**
	 * 得到解析结果
	 */
	public BaseBean getMap() {
		return map;
	}

	@Override
	public void parse(JSONObject o) throws JSONException {
		map = toBean(o);
	}

	@Override
	public void parse(JSONArray a) throws JSONException {
		map = new BaseBean();
		map.set("list", toList(a));
	}

	private static BaseBean toBean(JSONObject o) throws JSONException {
		BaseBean bean = new BaseBean();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = toValue(o.get(key));
			if (value != null) {
				bean.set(key, value);
			}
		}
		return bean;
	}

	private static List<Object> toList(JSONArray a) throws JSONException {
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++) {
			Object value = toValue(a.get(i));
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}

	private static Object toValue(Object value) throws JSONException {
		if (value == null || value == JSONObject.NULL) {
			return null;
		}
		if (value instanceof JSONObject) {
			return toBean((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return toList((JSONArray) value);
		}
		return String.valueOf(value);
	}
}
